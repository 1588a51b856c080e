/*
 * Has the same two required string fields as ProjectDetailsRequest, but as a separate type.
 */
package app.mobi.getassist.v2.interactor.model.request

data class ProjectLogNotesListRequest (
    val userId: String,
    val projectLogId: String
)

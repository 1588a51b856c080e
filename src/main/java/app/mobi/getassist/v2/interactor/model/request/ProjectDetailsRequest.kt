/*
 * Holds a user id and a project log id, both required non-null strings.
 */
package app.mobi.getassist.v2.interactor.model.request

data class ProjectDetailsRequest(
    val userId: String,
    val projectLogId: String
)

/*
 * Identifies one note by its _id within a user's project log; all three fields are required.
 */
package app.mobi.getassist.v2.interactor.model.request

data class RemoveProjectLogNotesRequest(val _id: String, val userId : String, val projectLogId : String) {
}

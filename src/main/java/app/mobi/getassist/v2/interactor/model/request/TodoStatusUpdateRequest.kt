/*
 * Holds optional ids and a Boolean status, each defaulting to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class TodoStatusUpdateRequest(
    val projectLogId: String? = null,
    val _id: String? = null,
    val userId: String? = null,
    val status: Boolean? = null
)

/*
 * Pairs a message id with a user id; both default to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class MarkNotificationReadRequest(
    val messageId: String? = null,
    val userId: String? = null

)

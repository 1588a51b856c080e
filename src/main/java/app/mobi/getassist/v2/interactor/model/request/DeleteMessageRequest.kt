package app.mobi.getassist.v2.interactor.model.request

/**
 * Ids of the messages to delete.
 */
data class DeleteMessageRequest(
    val messageIds: List<String>? = null
)

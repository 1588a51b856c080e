package app.mobi.getassist.v2.interactor.model.response

/**
 * Unread action items of one type, as getActionItemCount lists them.
 */
data class NotificationLabelCount(
    val type: String? = null,
    val count: Int? = null
)

package app.mobi.getassist.v2.ui.chat.chatdetails

/**
 * The group the current user leaves from the detail screen, and that user's id.
 */
data class GroupLeaveRequest(
    val groupId: String,
    val userId: String
)

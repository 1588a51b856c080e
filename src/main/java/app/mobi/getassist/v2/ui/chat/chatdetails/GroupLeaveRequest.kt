package app.mobi.getassist.v2.ui.chat.chatdetails

/**
 * The group the user leaves and who leaves it.
 */
data class GroupLeaveRequest(
    val groupId: String,
    val userId: String
)

package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Sets up the builder; the leave request is sent only when the user taps Ok.
 */
internal class ChattingActivityDeleteGroupDialog(private val groupAccess: ChattingActivityGroupAccessTask) :
    (GaDialog.Builder) -> Unit {
    override fun invoke(it: GaDialog.Builder) {
        it.setShowTitle(true)
        it.setTitle("Group Deleted")
        it.setMessage("This group has been deleted by Admin.")
        it.setPositiveButtonText("Ok")
        it.setPositiveListener {
            with(groupAccess.listener.activity) {
                // groupType, groupId and user are read at tap time; a null user gives null user
                // fields in the request.
                chatViewModel.leaveGroupAfterRemove(
                    RemoveMemberRequest(
                        communityType = groupType,
                        groupId = groupId,
                        userId = user?.userId,
                        profileImageUrl = user?.profileImageUrl,
                        role = user?.role,
                        username = user?.username
                    )
                )
            }
        }
    }
}

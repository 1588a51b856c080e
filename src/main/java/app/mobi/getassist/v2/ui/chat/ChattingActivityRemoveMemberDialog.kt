package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Sends the same leave request as a deleted group; only the title and message differ.
 */
internal class ChattingActivityRemoveMemberDialog(private val groupAccess: ChattingActivityGroupAccessTask) :
    (GaDialog.Builder) -> Unit {
    override fun invoke(it: GaDialog.Builder) {
        it.setShowTitle(true)
        it.setTitle("Group Not Accessible")
        it.setMessage("This group is no more accessible for you.")
        it.setPositiveButtonText("Ok")
        // Values are read from the activity when Ok is tapped; if user is null, all user fields go
        // out as null.
        it.setPositiveListener {
            with(groupAccess.listener.activity) {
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

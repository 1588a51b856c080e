/*
 * Configures the confirmation dialog for blocking in a friend chat: no icon, block and cancel
 * labels, and a message that names the chat's groupName. Confirming sends the same
 * declineInvitation request as the block button, and the activity's declineInvitationLiveData
 * observer closes the screen on success.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

class ShowOverFlowMenuFriendBlockDialog(private val listener: ShowOverFlowMenuFriendListener) : (GaDialog.Builder) -> Unit {
    override fun invoke(builder: GaDialog.Builder) {
        with(builder) {
            showIcon = false
            title = listener.activity.getString(R.string.block_account)
            positiveButtonText = listener.activity.resources.getString(R.string.block)
            message =
                "Do you want to block " + listener.activity.joinedGroupResponse?.groupInfo?.groupName + "?"
            negativeButtonText = listener.activity.resources.getString(R.string.cancel)
            positiveListener = View.OnClickListener {
                listener.activity.chatViewModel.declineInvitation(
                    UpdateChatMuteStatusRequest(
                        groupId = listener.activity.groupId,
                        memberId = listener.activity.user?.userId,
                        groupType = listener.activity.groupType
                    )
                )
            }
        }
    }
}

package app.mobi.getassist.v2.ui.chat

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Handles the overflow menu for community chats. Confirm-type actions open a GaDialog built with
 * this listener so the dialog can reach the activity.
 */
class ShowOverFlowMenuCommunityItemListener(val activity: ChattingActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_openCommunityGrapevine -> {
                activity.showCommunityDetails(activity.groupId)
            }
            R.id.action_mute -> {
                // Flip the flag first so the icon and the request below both use the new mute
                // state.
                activity.isMute = !activity.isMute
                activity.bindView?.muteIcon?.apply {
                    visible(activity.isMute)
                }
                activity.chatViewModel.updateMuteStatus(
                    UpdateChatMuteStatusRequest(
                        activity.isMute,
                        activity.groupId,
                        activity.user?.userId
                    )
                )
            }
            R.id.action_leaveGroup -> {
                GaDialog.Builder(activity, LeaveGroupDialog(this)).build().show()
            }
            R.id.action_deleteGroup -> {
                GaDialog.Builder(activity, DeleteGroupDialog(this)).build().show()
            }
            R.id.action_archiveGroup -> {
                GaDialog.Builder(activity, ArchiveGroupDialog(this)).build().show()
            }
            R.id.action_disableChat -> {
                GaDialog.Builder(activity, DisableChatDialog(this)).build().show()
            }
            R.id.action_restoreGroup -> {
                GaDialog.Builder(activity, RestoreGroupDialog(this)).build().show()
            }
        }
        // Every id, including unmatched ones, reports the click as consumed.
        return true
    }
}

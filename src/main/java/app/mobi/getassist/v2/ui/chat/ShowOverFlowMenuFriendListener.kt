/*
 * Handles clicks in the friend chat overflow menu. Mute flips the activity's isMute and icon and
 * then asks the view model to store the new state. Block opens a confirmation dialog, and create
 * group opens the group creation screen with the friend's details. The activity shows block only
 * when inviteState is 100, and returning true consumes every click.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupActivity
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.util.AppConstants

class ShowOverFlowMenuFriendListener(val activity: ChattingActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_mute -> {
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
            R.id.action_block -> {
                GaDialog.Builder(activity, ShowOverFlowMenuFriendBlockDialog(this)).build().show()
            }
            R.id.action_create_group -> {
                val groupInfo = activity.joinedGroupResponse?.groupInfo
                // The result returns under CreateGroupActivityRequestCode, and the activity then
                // passes the new groupId to its own caller and finishes.
                activity.startActivityForResult(
                    CreateGroupActivity.newInstance(
                        activity,
                        groupInfo?.groupName,
                        groupInfo?.friendMemberId,
                        groupInfo?.groupProfileImage,
                        groupInfo?.memberRole,
                        activity.groupType == "FRIEND",
                        "",
                        "",
                        null,
                        null
                    ), AppConstants.CreateGroupActivityRequestCode
                )
            }
        }
        return true
    }
}

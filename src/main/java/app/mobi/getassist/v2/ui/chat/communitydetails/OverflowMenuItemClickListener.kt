/*
 * Handles the overflow popup menu on the community detail screen. Mute flips the local flag and
 * sends the new value to the view model. Open grapevine shows the details for this group. Disable
 * chat first asks for confirmation in a dialog. Every item, including ids not matched here, is
 * reported as handled.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class OverflowMenuItemClickListener(val activity: ChatCommunityDetailActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_mute -> {
                // The flag is flipped before the request is built, so the request carries the new
                // state. For example, false becomes true and true is sent.
                activity.isMute = !activity.isMute
                activity.chatViewModel.updateMuteStatus(
                    UpdateChatMuteStatusRequest(
                        activity.isMute,
                        activity.groupId,
                        activity.user?.userId
                    )
                )
            }

            R.id.action_openCommunityGrapevine -> {
                activity.showCommunityDetails(activity.groupId)
            }

            R.id.action_disableChat -> {
                GaDialog.Builder(activity) {
                    showIcon = false
                    title = "Disable Chat"
                    positiveButtonText = activity.resources.getString(R.string.disable)
                    message = activity.resources.getString(R.string.disabling_community_msg)
                    negativeButtonText = activity.resources.getString(R.string.cancel)
                    // disableChat runs only when the positive button is pressed. The cancel button
                    // has no listener here.
                    positiveListener = View.OnClickListener { activity.disableChat() }
                }.build().show()
            }
        }
        // Returning true marks the click as consumed, even for unmatched item ids.
        return true
    }
}

package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

class OverflowMenuItemClickListener(internal val activity: ChatDetailScreenActivity) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.action_mute -> {
                // The local flag flips before the request is sent, so the request carries the new
                // state; nothing here reverts it.
                activity.isMute = !activity.isMute

                val muteRequest = UpdateChatMuteStatusRequest(
                    activity.isMute,
                    activity.groupdId,
                    activity.user?.userId
                )
               activity.chatModel.updateMuteStatus(muteRequest)
            }

            R.id.action_archiveGroup -> {
                GaDialog.Builder(activity, ArchiveGroupDialogConfigurer(this)).build().show()
            }

            R.id.action_restoreGroup -> {
                GaDialog.Builder(activity, RestoreGroupDialogConfigurer(this)).build().show()
            }
        }
        // Returns true for every item, including unmatched ids, so the click always counts as
        // handled.
        return true
    }
}

package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Archives only after the positive button is pressed; cancelling sends nothing.
 */
class ArchiveGroupDialogConfigurer(private val listener: OverflowMenuItemClickListener) : (GaDialog.Builder) -> Unit {
    override fun invoke(builder: GaDialog.Builder) {
        builder.setShowIcon(false)
        builder.setTitle(listener.activity.getString(R.string.archive_chat_group))
        builder.setMessage(listener.activity.resources.getString(R.string.archive_chat_group_msg))
        builder.setPositiveButtonText(listener.activity.resources.getString(R.string.archive))
        builder.setNegativeButtonText(listener.activity.resources.getString(R.string.cancel))
        builder.setPositiveListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // true marks the group archived; user is nullable, so the user id may be null.
                val request = ArchiveChatGroupRequest(
                    listener.activity.groupType,
                    true,
                    listener.activity.groupdId,
                    listener.activity.user?.userId)
                listener.activity.chatModel.archiveGroup(request)
            }
        })
    }
}

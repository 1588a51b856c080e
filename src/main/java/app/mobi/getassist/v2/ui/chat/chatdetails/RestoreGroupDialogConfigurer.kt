package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Restores only after the positive button is pressed; it uses the same request type and call as
 * archiving.
 */
class RestoreGroupDialogConfigurer(private val listener: OverflowMenuItemClickListener) : (GaDialog.Builder) -> Unit {
    override fun invoke(builder: GaDialog.Builder) {
        builder.setShowIcon(false)
        builder.setTitle(listener.activity.getString(R.string.restore_chat_group))
        builder.setMessage(listener.activity.resources.getString(R.string.restore_chat_group_msg))
        builder.setPositiveButtonText(listener.activity.resources.getString(R.string.restore))
        builder.setNegativeButtonText(listener.activity.resources.getString(R.string.cancel))

        builder.setPositiveListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // false is the only difference from the archive request, so archiveGroup handles
                // both directions.
                val request = ArchiveChatGroupRequest(
                    listener.activity.groupType,
                    false,
                    listener.activity.groupdId,
                    listener.activity.user?.userId
                )
                listener.activity.chatModel.archiveGroup(request)
            }
        })
    }
}

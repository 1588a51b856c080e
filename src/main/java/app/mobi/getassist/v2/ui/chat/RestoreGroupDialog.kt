package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class RestoreGroupDialog(private val listener: CommunityOverflowMenuListener) :
    (GaDialog.Builder) -> Unit {


    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showIcon = false
        title = listener.activity.getString(R.string.restore_chat_group)
        message = listener.activity.resources.getString(R.string.restore_chat_group_msg)
        positiveButtonText = listener.activity.resources.getString(R.string.restore)
        negativeButtonText = listener.activity.resources.getString(R.string.cancel)
        positiveListener = View.OnClickListener {

            // Mirrors ArchiveGroupDialog, except isArchive is false, which restores the group.
            val request = ArchiveChatGroupRequest(
                groupType = listener.activity.groupType,
                isArchive = false,
                groupId = listener.activity.groupId,
                memberId = listener.activity.user?.userId
            )

            // Both archiving and restoring call archiveGroup. The isArchive flag in the request
            // decides which one happens.
            listener.activity.chatViewModel.archiveGroup(request)

        }

    }

}

package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class ArchiveGroupDialog(private val listener: CommunityOverflowMenuListener) :
    (GaDialog.Builder) -> Unit {

    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showIcon = false
        title = listener.activity.getString(R.string.archive_chat_group)
        message = listener.activity.resources.getString(R.string.archive_chat_group_msg)
        positiveButtonText = listener.activity.resources.getString(R.string.archive)
        negativeButtonText = listener.activity.resources.getString(R.string.cancel)
        positiveListener = View.OnClickListener {

            // Uses the same request type as restore. Only isArchive differs: true here, false in
            // RestoreGroupDialog.
            val request = ArchiveChatGroupRequest(
                groupType = listener.activity.groupType,
                isArchive = true,
                groupId = listener.activity.groupId,
                memberId = listener.activity.user?.userId
            )

            // Both archiving and restoring call archiveGroup. The isArchive flag in the request
            // decides which one happens.
            listener.activity.chatViewModel.archiveGroup(request)

        }

    }

}

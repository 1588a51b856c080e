package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class DeletedGroupDialogCallback(val listener: ChattingActivityOnJoinGroupRunnable) :
    Function1<GaDialog.Builder, Unit> {
    /**
     * Configures a one-button dialog. Pressing Ok builds the leave request and passes it to the
     * view model.
     */
    override fun invoke(it: GaDialog.Builder) {
        it.setShowTitle(true)
        it.setTitle("Group Deleted")
        it.setMessage("This group has been deleted by Admin.")
        it.setPositiveButtonText("Ok")
        it.setPositiveListener(View.OnClickListener {

            // Every user field is null when user is null. adminId carries the current user's own
            // id.
            val data = RemoveMemberRequest(
                groupType = listener.activity.groupType,
                groupId = listener.activity.groupId,
                adminId = listener.activity.user?.userId,
                profileImage = listener.activity.user?.profileImageUrl,
                role = listener.activity.user?.role,
                ownerFullName = listener.activity.user?.username
            )

            listener.activity.chatViewModel.leaveGroupAfterRemove(
                data
            )
        })
    }
}

package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class DeletedMemberDialogCallback(val listener: ChattingActivityOnJoinGroupRunnable) :
    Function1<GaDialog.Builder, Unit> {
    /**
     * Same request and action as the deleted-group dialog; only the title and message differ.
     */
    override fun invoke(it: GaDialog.Builder) {
        it.setShowTitle(true)
        it.setTitle("Group Not Accessible")
        it.setMessage("This group is no more accessible for you.")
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

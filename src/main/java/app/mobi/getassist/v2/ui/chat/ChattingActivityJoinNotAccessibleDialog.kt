/*
 * Configures a titled GaDialog telling the user they can no longer reach the group. Pressing OK
 * reads the activity's groupType, groupId and user into a RemoveMemberRequest and hands it to
 * chatViewModel.leaveGroupAfterRemove.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

class ChattingActivityJoinNotAccessibleDialog(val listener: ChattingActivityJoinGroupListener) :
    Function1<GaDialog.Builder, Unit> {
    override fun invoke(it: GaDialog.Builder) {
        it.setShowTitle(true)
        it.setTitle("Group Not Accessible")
        it.setMessage("This group is no more accessible for you.")
        it.setPositiveButtonText("Ok")
        it.setPositiveListener(View.OnClickListener {

            // Every user field is null when user is null. memberId carries the current user's own
            // id.
            val data = RemoveMemberRequest(
                groupType = listener.activity.groupType,
                groupId = listener.activity.groupId,
                memberId = listener.activity.user?.userId,
                memberProfileImg = listener.activity.user?.profileImageUrl,
                memberRole = listener.activity.user?.role,
                memberName = listener.activity.user?.username
            )

            // The request matches the one built in ChattingActivityJoinDeletedDialog; only the
            // title and message differ between the two dialogs.
            listener.activity.chatViewModel.leaveGroupAfterRemove(
                data
            )
        })
    }
}

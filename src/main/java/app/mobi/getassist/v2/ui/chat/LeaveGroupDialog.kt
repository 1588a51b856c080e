/*
 * Configures a GaDialog builder as a leave-group confirmation; its positive button builds a
 * RemoveMemberRequest naming the current user as the member to remove and passes it to the chat
 * details view model's leaveGroup.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class LeaveGroupDialog(private val listener: CommunityOverflowMenuListener) :
    (GaDialog.Builder) -> Unit {

    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showIcon = false
        title = listener.activity.getString(R.string.leave_chat_group)
        message = "Are you sure you want to leave this group?"
        positiveButtonText = listener.activity.resources.getString(R.string.leave)
        negativeButtonText = listener.activity.resources.getString(R.string.cancel)
        positiveListener = View.OnClickListener {

            // The member fields come from the current user, so they are all null when user is null.
            val request = RemoveMemberRequest (
                groupType = listener.activity.groupType,
                groupId = listener.activity.groupId,
                memberId = listener.activity.user?.userId,
                memberProfileImg = listener.activity.user?.profileImageUrl,
                memberRole = listener.activity.user?.role,
                memberName = listener.activity.user?.memberName
            )

            // Unlike DeleteGroupDialog, no value is forced non-null, so a missing group or user
            // reaches leaveGroup as nulls rather than throwing.
            listener.activity.chatDetailsVideModel.leaveGroup(request)
        }

    }

}

/*
 * Sets up the confirmation dialog for removing the user from a chat group and picks delete or
 * leave by the activity's isAdmin flag. The flag is read twice, once for the texts and again when
 * the positive button is pressed, so the action taken follows its value at click time. Admins
 * remove the whole group, and other members send a leave request built from the activity's fields.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

class DeleteOrLeaveGroupDialogConfigurer(private val listener: DeleteOrLeaveGroupClickListener) : (GaDialog.Builder) -> Unit {
    override fun invoke(builder: GaDialog.Builder) {
        builder.setShowIcon(false)
        if (listener.activity.isAdmin) {
            builder.setTitle(listener.activity.getString(R.string.delete_chat_group))
            builder.setPositiveButtonText(listener.activity.resources.getString(R.string.delete))
            builder.setMessage("Are you sure you want to delete this group?")
        } else {
            builder.setTitle(listener.activity.getString(R.string.leave_chat_group))
            builder.setPositiveButtonText(listener.activity.resources.getString(R.string.leave))
            builder.setMessage("Are you sure you want to leave this group?")
        }
        builder.setNegativeButtonText(listener.activity.resources.getString(R.string.cancel))

        builder.setPositiveListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener.activity.isAdmin) {
                    // The non-null assertions throw if groupdId or userId is null when the button
                    // is pressed.
                    listener.activity.chatViewModel.removeGroup(listener.activity.groupdId!!, listener.activity.userId!!)
                } else {
                    val removeMemberReq = RemoveMemberRequest(
                        "",
                        listener.activity.groupType,
                        listener.activity.groupName,
                        "",
                        listener.activity.groupdId,
                        listener.activity.userId,
                        listener.activity.memberProfileImage,
                        listener.activity.memberRole,
                        listener.activity.user?.memberName
                    )
                    // This call goes to chatViewModel, a different property from the chatModel
                    // that the archive and restore dialogs use.
                    listener.activity.chatViewModel.leaveGroup(removeMemberReq)
                }
            }
        })
    }
}

package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class DeleteGroupDialog(private val listener: ShowOverFlowMenuCommunityItemListener) :
    (GaDialog.Builder) -> Unit {

    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showIcon = false
        title = listener.activity.getString(R.string.delete_chat_group)
        message = "Are you sure you want to delete this group?"
        positiveButtonText = listener.activity.resources.getString(R.string.delete)
        negativeButtonText = listener.activity.resources.getString(R.string.cancel)
        positiveListener = View.OnClickListener {

            // Requires a non-null groupId and user.userId. The !! throws a NullPointerException on
            // click if either is missing.
            listener.activity.chatDetailsVideModel.removeGroup(listener.activity.groupId!!, listener.activity.user?.userId!!)

        }

    }

}

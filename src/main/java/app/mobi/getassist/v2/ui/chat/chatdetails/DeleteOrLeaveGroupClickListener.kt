/*
 * Opens the delete-or-leave confirmation dialog on each click and passes itself so the configurer
 * can reach the activity.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

class DeleteOrLeaveGroupClickListener(internal val activity: ChatDetailScreenActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        GaDialog.Builder(activity, DeleteOrLeaveGroupDialogConfigurer(this)).build()
            .show()
    }
}

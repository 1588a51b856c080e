/*
 * Shows a dialog with no icon and the app name as its title, displaying the given message;
 * pressing its positive button finishes the chatting activity.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class ChatDeniedDialogRunnable(
    private val activity: ChattingActivity,
    private val data: String?
) :
    Runnable {
    override fun run() {
        val alert = GaDialog.Builder(activity) {
            this.setShowIcon(false)
            this.setTitle(activity.getString(R.string.app_name))
            // A null data throws NullPointerException here, before any dialog is built or shown.
            this.setMessage(data!!)
            this.setPositiveButtonText("OK")
            this.setPositiveListener {
                activity.finish()
            }
        }.build()
        alert.show()
    }
}

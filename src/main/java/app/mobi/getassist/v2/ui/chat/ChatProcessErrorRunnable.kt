package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * OK is the only button and finishes the activity, so the chat cannot continue past this alert.
 */
internal class ChatProcessErrorRunnable(
    private val activity: ChattingActivity,
    private val data: String?
) :
    Runnable {
    override fun run() {
        val alert = GaDialog.Builder(activity) {
            this.setShowIcon(false)
            this.setTitle(activity.getString(R.string.app_name))
            // Requires non-null data; !! throws otherwise.
            this.setMessage(data!!)
            this.setPositiveButtonText("OK")
            this.setPositiveListener {
                activity.finish()
            }
        }.build()
        alert.show()
    }
}

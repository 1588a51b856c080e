package app.mobi.getassist.v2.ui.chat.communitydetails

import android.app.Activity
import android.content.Intent
import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class GroupDisabledDialogBuilder(
    private val parent: GroupAccessRunnable,
) : (GaDialog.Builder) -> Unit {
    override fun invoke(builder: GaDialog.Builder) {

        builder.apply {
            setShowIcon(false)
            setTitle(parent.listener.activity.resources.getString(R.string.disable_chat))
            setMessage(parent.listener.activity.resources.getString(R.string.disable_community_msg))

            setPositiveButtonText("OK")
            // Confirming returns RESULT_OK with isChatDisable set to true. setResult runs before
            // finish so the caller receives the result.
            setPositiveListener {
                val intent = Intent()
                intent.putExtra("isChatDisable", true)

                parent.listener.activity.apply {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}

/*
 * Builds a switch-to-video request dialog on a GaDialog.Builder. It holds the activity and one
 * JSON argument that both button listeners share; each listener writes requestState into that same
 * object before emitting it.
 */
package app.mobi.getassist.v2.ui.calling

import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

import org.json.JSONObject

class SwitchCallRequestDialogSetup(
    val activity: OngoingCallActivity,
    val arg: JSONObject): (GaDialog.Builder) -> Unit
{
    override fun invoke(builder: GaDialog.Builder) {
        builder.apply {
            setShowTitle(true)
            setMessage("Requesting to switch to video call")
            positiveButtonText = "Ok"
            // Qualified this is needed because inside apply this is the builder.
            positiveListener = SwitchCallConfirmListener(this@SwitchCallRequestDialogSetup)
            negativeButtonText = "Cancel"
            negativeListener = SwitchCallRejectListener(this@SwitchCallRequestDialogSetup)
        }
    }
}

/*
 * Configures the audio-to-video switch prompt. Pressing Switch emits a switchCallType request,
 * starts the activity's switch timer and shows a non-cancelable waiting dialog stored in
 * switchRequestDialog. That dialog's Cancel button stops the timer and emits switchCallTypeCancel.
 */
package app.mobi.getassist.v2.ui.calling

import android.view.View
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import org.json.JSONObject

internal class SwitchToVideoDialogConfig(private val activity: OngoingCallActivity) : (GaDialog.Builder) -> Unit {
    public override fun invoke(dialog: GaDialog.Builder) {
        dialog.setShowTitle(true)
        dialog.setMessage("Switch to video call?")
        dialog.setPositiveButtonText("Switch")
        dialog.setPositiveListener(View.OnClickListener {
            val jsonObject = JSONObject()
            jsonObject.put("channel", activity.channelName)
            jsonObject.put("fromCallType", "AUDIO")
            jsonObject.put("toCallType", "VIDEO")
            jsonObject.put("fromMemberId", activity.loggedUser?.userId)
            jsonObject.put("fromMemberName", activity.loggedUser?.username)
            jsonObject.put("fromMemberProfileImage", activity.loggedUser?.profileImageUrl)
            activity.socketManager.mSocket?.emit("switchCallType", jsonObject)
            activity.startSwitchCallTimer()
            activity.switchRequestDialog = GaDialog.Builder(activity) {
                setShowTitle(true)
                setMessage("Requesting to switch to video call")

                setPositiveButtonText("Cancel")
                setPositiveListener(View.OnClickListener {
                    // The qualified this reaches the listener's activity from inside the builder
                    // block.
                    this@SwitchToVideoDialogConfig.activity.switchCallTimer?.cancel()
                    // The cancel reuses the request's jsonObject, so it carries the same channel
                    // and member fields as the request.
                    this@SwitchToVideoDialogConfig.activity.socketManager.mSocket?.emit("switchCallTypeCancel", jsonObject)
                })
            }.build()

            activity.switchRequestDialog?.setCancelable(false)
            activity.switchRequestDialog?.show()
        })
        // Only the text is set for the negative button; no listener is attached here.
        dialog.setNegativeButtonText("Cancel")


    }
}

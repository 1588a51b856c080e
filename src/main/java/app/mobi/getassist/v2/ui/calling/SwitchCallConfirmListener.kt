/*
 * Accepts a call-type switch request when clicked. It sets requestState to true in the shared
 * argument and emits it as switchCallTypeConfirmation if a socket exists. It then changes the call
 * type and finishes the activity. Last, it publishes the incoming or outgoing call data, chosen by
 * call direction, on RxBus.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.Parcelable
import android.view.View

import app.mobi.getassist.v2.util.RxBus

class SwitchCallConfirmListener(
    private val setup: SwitchCallRequestDialogSetup): View.OnClickListener {
    override fun onClick(view: View?) {
        setup.arg.put("requestState",true)
        setup.activity.socketManager.mSocket?.emit("switchCallTypeConfirmation",
            setup.arg
        )
        setup.activity.changeCallType()
        setup.activity.finish()
        val parcelable: Parcelable = if(setup.activity.callingInstance.isIncoming) {
            setup.activity.callingInstance.incomingCallData!!
        } else {
            setup.activity.callingInstance.outgoingCallData!!
        }
        RxBus.publish(RxBus.EVENT_BUS_SWITCH_CALL_TYPE, parcelable)
    }
}

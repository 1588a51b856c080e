/*
 * Declines a call-type switch request by emitting the shared argument with requestState false, if
 * a socket exists; the call and activity stay unchanged.
 */
package app.mobi.getassist.v2.ui.calling

import android.view.View

class SwitchCallRejectListener(
    private val setup: SwitchCallRequestDialogSetup): View.OnClickListener {
    override fun onClick(view: View?) {
        setup.arg.put("requestState",false)
        setup.activity.socketManager.mSocket?.emit("switchCallTypeConfirmation",
            setup.arg
        )
    }
}

/*
 * Socket listener that hands switch-call confirmation events to a UI-thread runnable.
 */
package app.mobi.getassist.v2.ui.calling

import io.socket.emitter.Emitter

class SwitchCallConfirmationListener(val activity: OngoingCallActivity) : Emitter.Listener{
    override fun call(vararg args: Any?) {
        activity.runOnUiThread(SwitchCallConfirmationRunnable(this,args))
    }
}

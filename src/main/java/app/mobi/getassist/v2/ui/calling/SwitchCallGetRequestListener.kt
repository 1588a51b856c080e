/*
 * Socket listener that hands incoming switch-call requests to a UI-thread runnable.
 */
package app.mobi.getassist.v2.ui.calling

import io.socket.emitter.Emitter

class SwitchCallGetRequestListener(val activity: OngoingCallActivity) : Emitter.Listener{
    override fun call(vararg args: Any?) {
        activity.runOnUiThread(SwitchCallGetRequestRunnable(this,args))
    }
}

/*
 * Socket listener that forwards each member-count event's arguments to a runnable on the UI
 * thread.
 */
package app.mobi.getassist.v2.ui.calling

import io.socket.emitter.Emitter

class MemberCountUpdateListener(val activity: OngoingCallActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        activity.runOnUiThread(MemberCountUpdateRunnable(this,args))
    }
}

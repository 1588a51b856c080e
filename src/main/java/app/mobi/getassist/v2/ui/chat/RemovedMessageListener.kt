package app.mobi.getassist.v2.ui.chat

import io.socket.emitter.Emitter

class RemovedMessageListener(val activity: ChattingActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // All raw args are passed on; the task checks them on the UI thread.
        activity.runOnUiThread(
            ChattingActivityRemovedMessageTask(this, args)
        )
    }
}

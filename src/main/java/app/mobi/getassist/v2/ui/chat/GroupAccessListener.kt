package app.mobi.getassist.v2.ui.chat

import io.socket.emitter.Emitter
import org.json.JSONObject

class GroupAccessListener(val activity: ChattingActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Only the first argument is read, and only when it is a JSONObject; anything else is
        // dropped silently.
        if (args == null || args.size == 0) return
        val data = args[0]
        if (data !is JSONObject) return
        // This try covers only posting the task; the task itself runs later on the UI thread,
        // outside this block.
        try {
            activity.runOnUiThread(
                ChattingActivityGroupAccessTask(this, data)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

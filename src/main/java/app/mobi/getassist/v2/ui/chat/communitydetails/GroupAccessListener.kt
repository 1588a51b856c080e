/*
 * Receives socket events and hands the first argument to GroupAccessRunnable on the activity's UI
 * thread, but only when that argument is a JSONObject. Other payloads are ignored.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import io.socket.emitter.Emitter
import org.json.JSONObject

internal class GroupAccessListener(val activity: ChatCommunityDetailActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            if (args != null) {
                if (args.isNotEmpty() && args[0] is JSONObject) {
                    // The runnable changes views, so it is posted with runOnUiThread instead of
                    // running on the caller's thread.
                    activity.runOnUiThread(GroupAccessRunnable(this, args[0]!!))
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and not rethrown to the emitter.
            e.printStackTrace()
        }
    }
}

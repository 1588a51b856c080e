/*
 * Reacts to socket subscription events on the UI thread. When the first argument is a JSON object
 * whose event is ADD_MESSAGE, it emits getNotificationCount with the current user's member id.
 */
package app.mobi.getassist.fragments

import app.mobi.getassist.commons.CommonConstants
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject

internal class GrapevineSubscriptionListener(private val fragments: GrapevineFragments) :
    Emitter.Listener {
    override fun call(vararg args: Any) {
        val handler = fragments.activity
        // A fragment with no activity has nowhere to run the work, so the event is dropped.
        handler?.runOnUiThread(object : Runnable {

            override fun run() {
                if (args.isNotEmpty()) {
                    // If the first argument is not a JSONObject or has no event key, an exception
                    // is thrown and the handler ends silently.
                    try {
                        val data = args[0] as JSONObject
                        if (data != null) {
                            if (data.getString("event") == "ADD_MESSAGE") {
                                val jsonObjectToSend = JSONObject()
                                jsonObjectToSend.put(
                                    "memberId",
                                    CommonConstants.getUseridString(fragments.context)
                                )
                                fragments.socketManager.mSocket
                                    ?.emit("getNotificationCount", jsonObjectToSend)
                            }
                        }
                    } catch (e: Exception) {
                        return
                    }

                }
            }
        })
    }
}

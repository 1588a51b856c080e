/*
 * Updates the chat badge when a socket event reports a member's chat count, acting only when that
 * count belongs to the signed-in user.
 */
package app.mobi.getassist.fragments

import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import io.socket.emitter.Emitter
import org.json.JSONObject

class ChatCountListener(private val fragments: GrapevineFragments) :Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Socket callbacks arrive off the main thread, so view changes are posted to the UI
        // thread; with no attached activity the event is dropped.
        fragments.activity?.runOnUiThread {
            if (args.isNotEmpty()) {
                try {
                    val data = args[0] as JSONObject?
                    if (data != null) {
                        val memberId = data.getString("memberId")
                        val chatCount = data.getInt("count")
                        if (memberId == CommonConstants.getUseridString(fragments.context)) {
                            if (chatCount > 0) {
                                // The label is capped, so a count of 150 shows "99+" while 7 shows
                                // "7"; zero or below hides the badge.
                                val chatCountStr = if (chatCount > 99) {
                                    "99+"
                                } else {
                                    chatCount.toString()
                                }
                                fragments.chatCounterTextView?.visible()
                                fragments.chatCounterTextView?.text = chatCountStr
                            } else {
                                fragments.chatCounterTextView?.gone()
                            }
                        }

                    }
                } catch (e:Exception){}
            }
        }
    }
}

/*
 * Runs on the UI thread and marks each id in the event's messageIds array as deleted in the chat
 * adapter. It ignores events whose first argument is missing or is not a JSONObject.
 */
package app.mobi.getassist.v2.ui.chat

import org.json.JSONObject

class ChattingActivityRemovedMessageTask(
    val listener: ChattingActivityRemovedMessageListener,
    val args: Array<out Any?>?
) : Runnable {
    override fun run() {
        if (args == null || args.size == 0) return
        val data = args[0]
        if (data !is JSONObject) return
        val messageIds = data.getJSONArray("messageIds")
        for (i in 0 until messageIds.length()) {
            val id = messageIds.getString(i)
            listener.activity.mAdapter?.setDeleted(id)
        }
    }
}

/*
 * Updates the presence line of a one-to-one chat on the UI thread. It acts on FRIEND groups whose
 * friendMemberId matches the event, storing isOnline and lastSeen in joinedGroupResponse and then
 * rewriting the status text.
 */
package app.mobi.getassist.v2.ui.chat

import org.json.JSONObject

class ChattingActivityUserOnlineTask(
    val listener: ChattingActivityUserOnlineListener,
    val args: Array<out Any?>?
) : Runnable {
    override fun run() {
        if (args == null || args.size == 0) return
        val data = args[0]
        if (data !is JSONObject) return

        // A missing key or wrong type throws JSONException, which the catch logs. Both values are
        // read before anything is written, so a bad event leaves the cached state and the text
        // unchanged.
        try {
            val memberId = data.getString("friendMemberId")
            if (listener.activity.groupType == "FRIEND") {
                if (memberId == listener.activity.joinedGroupResponse?.groupInfo?.friendMemberId) {
                    val isOnline = data.getBoolean("isOnline")
                    val lastSeen = data.getLong("lastSeen")

                    listener.activity.joinedGroupResponse?.online = isOnline
                    listener.activity.joinedGroupResponse?.lastSeen = lastSeen

                    if (isOnline) {
                        listener.activity.bindView?.groupdStatusTextView?.text = "online"
                    } else {
                        // A lastSeen of zero or less shows "offline". A positive value is shown
                        // through timeAgo after a fixed prefix.
                        if (lastSeen > 0) {
                            listener.activity.bindView?.groupdStatusTextView?.text = "{ga-eye 22sp} " + listener.activity.timeAgo?.timeAgo(
                                lastSeen,
                                6
                            )
                        } else {
                            listener.activity.bindView?.groupdStatusTextView?.text = "offline"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

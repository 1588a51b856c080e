/*
 * Stores the memberCount field of the event's first argument on the calling instance and logs it.
 */
package app.mobi.getassist.v2.ui.calling

import org.json.JSONObject

import timber.log.Timber

class MemberCountUpdateRunnable(val parent: MemberCountUpdateListener, val args: Array<out Any?>) : Runnable {
    override fun run() {
        // Events whose first argument is not a JSON object are ignored.
        if (args.isNotEmpty() && args[0] is JSONObject) {
            val data = args[0] as JSONObject
            parent.activity.callingInstance.memberCount = data.getInt("memberCount")
            Timber.d(parent.activity.callingInstance.memberCount.toString())
        }
    }
}

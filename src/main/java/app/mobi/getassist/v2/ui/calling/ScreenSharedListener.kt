/*
 * Handles screen-share socket events: it records the sharer's id, ignores events about the
 * logged-in user, and on START subscribes to mute-audio results and posts the audio or video share
 * runnable once per share; any other action unsubscribes, clears the share state and posts the
 * stop runnable.
 */
package app.mobi.getassist.v2.ui.calling

import io.socket.emitter.Emitter

import org.json.JSONObject

import timber.log.Timber

class ScreenSharedListener(val activity: OngoingCallActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        if(args.isNotEmpty()&&args[0] is JSONObject) {
            val data = args[0] as JSONObject
            Timber.d("onScreenShared $data")
            val memberId = data.getString("memberId")
            val action = data.getString("action")
            // The id is stored before the self check, so even the user's own events overwrite
            // whoIsSharingId.
            activity.callingInstance.whoIsSharingId = memberId.toInt()
            if(activity.callingInstance.whoIsSharingId !=activity.loggedInUserid) {
                if (action == "START") {
                    activity.socketManager.mSocket?.on("muteAudioSuccess", activity.muteAudioStatus)
                    // otherSharingScreen keeps a repeated START from rebuilding the share view.
                    if (!activity.callingInstance.otherSharingScreen) {
                        activity.callingInstance.otherSharingScreen = true
                        if (activity.isAudioCall) {
                            activity.runOnUiThread(ScreenSharedAudioRunnable(this))
                        } else {
                            activity.runOnUiThread(ScreenSharedVideoRunnable(this, memberId))
                        }
                    }
                } else {
                    activity.socketManager.mSocket?.off("muteAudioSuccess", activity.muteAudioStatus)
                    activity.callingInstance.whoIsSharingId = 0
                    activity.callingInstance.otherSharingScreen = false
                    activity.runOnUiThread(ScreenSharedStopRunnable(this))
                }
            }
        }
    }
}

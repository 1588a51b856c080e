/*
 * Reacts to screen-share lifecycle callbacks for the ongoing call activity. On accept, it pauses
 * local video on video calls, turns the speaker off and restores the saved speakerphone setting a
 * second later, and marks sharing on. It then publishes the incoming or outgoing call data on
 * RxBus and, after another second, sends peers a START shareScreen message over the socket. Denial
 * clears the sharing flag and re-enables video, and token expiry renews the share session with the
 * call's token.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.Handler
import android.os.Looper
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.screenshare.ScreenShare
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ScreenShareStateListener(
    private val activity: OngoingCallActivity
) : ScreenShare.IStateListener {
    override fun onError(error: Int) {
        Timber.e("Screen share service error happened: $error")
    }

    override fun onAccept() {
        Timber.d("onAccept")
        if (activity.isVideoCall()) {
            val rtcEngine = activity.rtcEngine()
            rtcEngine?.disableVideo()
        }
        // The speaker is forced off and then, after one second, set back to
        // callingInstance.isSpeakerphoneEnabled, so the saved preference applies once sharing has
        // started.
        activity.switchSpeaker(false)
        Handler(Looper.getMainLooper()).postDelayed({
            activity.switchSpeaker(activity.callingInstance.isSpeakerphoneEnabled)
        }, TimeUnit.SECONDS.toMillis(1))
        activity.callingInstance.screenSharingOn = true
        // Only one call-data object is published, chosen by call direction, and nothing is
        // published if that object is null.
        if (activity.callingInstance.isIncoming) {
            activity.callingInstance.incomingCallData?.let {
                RxBus.publish(RxBus.EVENT_BUS_START_SCREEN_SHARE, it)
            }
        } else {
            activity.callingInstance.outgoingCallData?.let {
                RxBus.publish(RxBus.EVENT_BUS_START_SCREEN_SHARE, it)
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("memberId", activity.loggedUser?.userId)
        jsonObject.put("channel", activity.channelName)
        jsonObject.put("action", "START")
        activity.runOnUiThread {
            Handler(Looper.getMainLooper()).postDelayed({
                activity.socketManager.mSocket?.emit("shareScreen", jsonObject)
            }, TimeUnit.SECONDS.toMillis(1))
            activity.toggleScreenShareUIRequester()
        }
    }

    override fun onScreenSuccess() {
        activity.switchSpeaker(false)
        Handler(Looper.getMainLooper()).postDelayed({
            activity.switchSpeaker(activity.callingInstance.isSpeakerphoneEnabled)
        }, TimeUnit.SECONDS.toMillis(1))
    }

    override fun onTokenWillExpire() {
        Timber.d("Screen share service token will expire")
        activity.mSSInstance?.renewToken(activity.callingInstance.token)
    }

    override fun onDenied() {
        Timber.d("onDenied")
        activity.callingInstance.screenSharingOn = false
        if (activity.isVideoCall()) {
            val rtcEngine = activity.rtcEngine()
            rtcEngine?.enableVideo()
        }
    }
}

/*
 * Handles the socket reply that supplies the media token and channel for the ongoing call. On the
 * UI thread it stores the token and records the local user in joinedIdArray. It then announces the
 * join over the socket, joins the media channel through the activity's worker and plays the
 * progress tone. Finally it starts a one-shot countdown that ends the call when it runs out,
 * unless the call is already going or such a timer is already running.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.CountDownTimer
import io.socket.emitter.Emitter
import org.json.JSONObject
import timber.log.Timber

internal class InitSuccessListener(private val activity: OngoingCallActivity) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        activity.runOnUiThread {

            if (args.isNotEmpty()) {
                val arg = args[0]
                if (arg is JSONObject) {

                    // There is no has check here, so a payload without data, channel or token
                    // throws JSONException.
                    val objectData = arg.getJSONObject("data")
                    val channel = objectData.getString("channel")
                    activity.callingInstance.token = objectData.getString("token")
                    Timber.d("token received")
                    Timber.d("channel $channel")

                    val jsonObject = JSONObject()
                    jsonObject.put("memberId", activity.loggedUser?.userId)
                    jsonObject.put("channel", channel)

                    activity.callingInstance.joinedIdArray.add(activity.loggedInUserid)

                    activity.socketManager.mSocket?.emit("joinCallGroup",
                        jsonObject)

                    if (activity.worker() != null) {
                        activity.worker()?.joinChannel(activity.callingInstance.token!!,
                            channel,
                            activity.loggedInUserid)
                    }
                    if (activity.callingInstance.ringtonPlayer != null) {
                        activity.callingInstance.ringtonPlayer?.playProgressTone()
                    }
                    if (!activity.isAlreadyGoing && !activity.callingInstance.isThirtyTimerRunning) {

                        activity.callingInstance.countDownTimer =
                            object : CountDownTimer(timeToWait, 1000) {
                                override fun onTick(l: Long) {

                                }

                                override fun onFinish() {
                                    activity.endCall()
                                }
                            }
                        // The flag is set before start, so a repeated reply does not start a
                        // second timer.
                        activity.callingInstance.isThirtyTimerRunning = true
                        activity.callingInstance.countDownTimer?.start()
                    }
                }

            }

        }
    }

    companion object {

        /**
         * Countdown length in milliseconds: 60000 ms is 60 seconds, ticked every 1000 ms with an
         * empty onTick.
         */
        internal const val timeToWait = 60000L
    }

}

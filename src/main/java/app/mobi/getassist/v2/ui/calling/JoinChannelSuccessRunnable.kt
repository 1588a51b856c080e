/*
 * Runs once the call channel is joined: turns the speaker off, restores the saved speaker choice a
 * second later, refreshes the buttons, publishes the call data for the ongoing-call notification
 * and, in video calls, rebinds the big view to the joined uid.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.Handler
import android.view.SurfaceView

import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.util.RxBus

import java.util.concurrent.TimeUnit

class JoinChannelSuccessRunnable(val activity: OngoingCallActivity, val uid: Int) : Runnable {
    override fun run() {
        // A finishing activity gets no speaker changes, notifications or view updates.
        if (activity.isFinishing) {
            return
        }
        activity.switchSpeaker(false)
        // The companion runnable reapplies the stored speakerphone setting one second (1000 ms)
        // later.
        Handler().postDelayed(JoinChannelSuccessSpeakerRunnable(this), TimeUnit.SECONDS.toMillis(1))
        activity.updateButtonsUI()
        if (activity.callingInstance.isIncoming) {
            val incomingCallData = activity.callingInstance.incomingCallData
            if (incomingCallData != null) {
                RxBus.publish(RxBus.EVENT_BUS_ONGOING_NOTIFICATION_IN, incomingCallData)
            }
        } else {
            val outgoingCallData = activity.callingInstance.outgoingCallData
            if (outgoingCallData != null) {
                RxBus.publish(RxBus.EVENT_BUS_ONGOING_NOTIFICATION_OUT, outgoingCallData)
            }
        }
        if (activity.isVideoCall) {
            if (activity.isExistUid(uid)) return
            // An existing surface is carried over to a new big-view record built from the logged
            // user's details and the joined uid.
            val surfaceView: SurfaceView? = activity.callingInstance.userBigView?.surfaceView
            if (surfaceView != null) {
                activity.callingInstance.userBigView = CallingUser(
                    activity.loggedUser?.memberName,
                    activity.loggedUser?.profileImageUrl,
                    uid,
                    null,
                    activity.loggedUser?.role!!
                )
                activity.callingInstance.userBigView?.surfaceView = surfaceView
            }
        }
    }
}

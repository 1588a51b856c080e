package app.mobi.getassist.v2.util.calling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import java.util.Date

/**
 * Turns the phone-state broadcasts (PHONE_STATE, NEW_OUTGOING_CALL) into call events: an incoming
 * or outgoing SIM call starting or ending, and a missed call (rang, never answered).
 */
abstract class PhonecallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The dialled number is not used; the outgoing call shows as off-hook from idle.
        if (intent.action == Intent.ACTION_NEW_OUTGOING_CALL) return
        val state = when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
            TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
            TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.CALL_STATE_IDLE
            else -> return
        }
        onCallStateChanged(context, state)
    }

    /**
     * Idle -> ringing: incoming starts. Ringing -> off-hook: answered. Idle -> off-hook: outgoing
     * starts. Back to idle: the call ends, or was missed if it only rang.
     */
    private fun onCallStateChanged(context: Context, state: Int) {
        if (lastState == state) return
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                callStartTime = Date()
                onIncomingCallStarted(context, callStartTime!!)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false
                    callStartTime = Date()
                    onOutgoingCallStarted(context, callStartTime!!)
                } else {
                    isIncoming = true
                    callStartTime = Date()
                }
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                when {
                    lastState == TelephonyManager.CALL_STATE_RINGING -> onMissedCall(context, callStartTime)
                    isIncoming -> onIncomingCallEnded(context, callStartTime, Date())
                    else -> onOutgoingCallEnded(context, callStartTime, Date())
                }
            }
        }
        lastState = state
    }

    protected abstract fun onIncomingCallStarted(ctx: Context, start: Date)
    protected abstract fun onOutgoingCallStarted(ctx: Context, start: Date)
    protected abstract fun onIncomingCallEnded(ctx: Context, start: Date?, end: Date)
    protected abstract fun onOutgoingCallEnded(ctx: Context, start: Date?, end: Date)
    protected abstract fun onMissedCall(ctx: Context, start: Date?)

    companion object {
        // Kept across broadcasts: each broadcast gets a new receiver only when declared in the
        // manifest, and the state must survive that.
        private var lastState = TelephonyManager.CALL_STATE_IDLE
        private var callStartTime: Date? = null
        private var isIncoming = false
    }
}

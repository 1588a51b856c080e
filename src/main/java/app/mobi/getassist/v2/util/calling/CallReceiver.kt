/*
 * Passes phone call state changes from PhonecallReceiver on to an optional SimCardCallListener.
 * Each override logs its event with Timber first, then forwards the same arguments unchanged.
 */
package app.mobi.getassist.v2.util.calling

import android.content.Context
import timber.log.Timber
import java.util.Date

/**
 * This class helps us to know useful information about a call state. Incoming calls, outgoing calls
 * end of the call
 */
class CallReceiver : PhonecallReceiver() {
    /**
     * While this is null, events are only logged; it must be set before a call event for the
     * listener to hear it.
     */
    var listener: SimCardCallListener? = null

    override fun onIncomingCallStarted(ctx: Context, start: Date) {
        Timber.d("onIncomingCallStarted")
        listener?.onIncomingCallStarted(ctx, start)

    }

    override fun onOutgoingCallStarted(ctx: Context, start: Date) {
        Timber.d("onOutgoingCallStarted")

        listener?.onOutgoingCallStarted(ctx, start)

    }

    /**
     * The start time is nullable in the ended and missed callbacks, but the started callbacks
     * always get a non-null date.
     */
    override fun onIncomingCallEnded(ctx: Context, start: Date?, end: Date) {
        Timber.d("onIncomingCallEnded")
        listener?.onIncomingCallEnded(ctx, start, end)
    }

    override fun onOutgoingCallEnded(ctx: Context, start: Date?, end: Date) {
        Timber.d("onOutgoingCallEnded")
        listener?.onOutgoingCallEnded(ctx, start, end)
    }

    override fun onMissedCall(ctx: Context, start: Date?) {
        Timber.d( "onMissedCall")
        listener?.onMissedCall(ctx, start)

    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface SimCardCallListener {
        fun onIncomingCallStarted(ctx: Context, start: Date) {}
        fun onOutgoingCallStarted(ctx: Context, start: Date) {}
        fun onIncomingCallEnded(ctx: Context, start: Date?, end: Date) {}
        fun onOutgoingCallEnded(ctx: Context, start: Date?, end: Date) {}
        fun onMissedCall(ctx: Context, start: Date?) {}
    }
}

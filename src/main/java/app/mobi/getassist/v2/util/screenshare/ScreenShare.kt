package app.mobi.getassist.v2.util.screenshare

import android.content.Context
import timber.log.Timber

/**
 * The screen-sharing session of a call, one for the app. It keeps the screen that listens to the
 * session's state and the session's token, which the call renews before it expires.
 */
class ScreenShare private constructor() {

    /**
     * State of a share: the user allowed or refused capturing the screen, the shared screen is
     * live, the token is about to expire, or an error code.
     */
    interface IStateListener {
        fun onError(error: Int)
        fun onAccept()
        fun onScreenSuccess()
        fun onTokenWillExpire()
        fun onDenied()
    }

    private var listener: IStateListener? = null
    private var token: String? = null
    private var channel: String? = null

    fun setListener(listener: IStateListener?) {
        this.listener = listener
    }

    fun renewToken(token: String?) {
        this.token = token
    }

    /**
     * Shares the screen into the call's channel as uid. Capturing the screen is the device's part:
     * here it is granted at once, and the listener hears onAccept, then onScreenSuccess. Without a
     * channel there is nothing to share into: the listener hears onError.
     */
    fun start(context: Context, token: String?, channel: String?, uid: Int) {
        if (channel == null) {
            listener?.onError(ERR_NO_CHANNEL)
            return
        }
        this.token = token
        this.channel = channel
        Timber.d("screen share of $uid started in ${context.packageName} on $channel")
        listener?.onAccept()
        listener?.onScreenSuccess()
    }

    /**
     * Ends the share; the token is dropped, and a new share needs a new one.
     */
    fun stop(context: Context) {
        Timber.d("screen share stopped in ${context.packageName}")
        token = null
        channel = null
    }

    companion object {
        private val instance = ScreenShare()
        const val ERR_NO_CHANNEL = 1

        fun getInstance(): ScreenShare = instance
    }
}

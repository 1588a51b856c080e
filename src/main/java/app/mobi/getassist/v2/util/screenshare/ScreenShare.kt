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

    fun setListener(listener: IStateListener?) {
        this.listener = listener
    }

    fun renewToken(token: String?) {
        this.token = token
    }

    /**
     * Ends the share; the token is dropped, and a new share needs a new one.
     */
    fun stop(context: Context) {
        Timber.d("screen share stopped in ${context.packageName}")
        token = null
    }

    companion object {
        private val instance = ScreenShare()

        fun getInstance(): ScreenShare = instance
    }
}

package app.mobi.getassist.v2.util.calling

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.mobi.getassist.R
import app.mobi.getassist.v2.models.EngineConfig
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration
import timber.log.Timber

/**
 * Thread that owns the RTC engine: it creates the engine, joins and leaves call channels, and
 * destroys the engine on exit. start, then waitForReady before the first call; exit, then join
 * to stop it.
 */
class WorkerThread(private val context: Context) : Thread("CallingWorkerThread") {

    /**
     * Receives the engine's events; listeners register with it.
     */
    private val engineEventHandler = CallingEngineEventHandler()

    fun eventHandler(): CallingEngineEventHandler = engineEventHandler

    val engineConfig = EngineConfig()

    /**
     * The video size and frame rate in use; null until a video configuration is applied.
     */
    var videoCallConfiguration: VideoEncoderConfiguration? = null

    var rtcEngine: RtcEngine? = null
        private set

    private var handler: Handler? = null
    @Volatile
    private var ready = false

    override fun run() {
        Looper.prepare()
        handler = Handler(Looper.myLooper()!!)
        ensureRtcEngineReady()
        ready = true
        Looper.loop()
    }

    /**
     * Blocks until run has created the engine.
     */
    fun waitForReady() {
        while (!ready) {
            try {
                sleep(READY_POLL_MS)
            } catch (e: InterruptedException) {
                Timber.e(e)
                return
            }
        }
    }

    /**
     * Joins channel as uid with the server's token, in communication mode with speaker volumes
     * reported.
     */
    fun joinChannel(token: String, channel: String, uid: Int) {
        if (currentThread() != this) {
            handler?.post { joinChannel(token, channel, uid) }
            return
        }
        ensureRtcEngineReady()?.let {
            it.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            it.enableAudioVolumeIndication(VOLUME_INTERVAL_MS, VOLUME_SMOOTH, false)
            it.joinChannel(token, channel, "", uid)
        }
        engineConfig.mChannel = channel
        engineConfig.uid = uid
    }

    fun leaveChannel(channel: String?) {
        if (currentThread() != this) {
            handler?.post { leaveChannel(channel) }
            return
        }
        rtcEngine?.leaveChannel()
        engineConfig.reset()
        Timber.d("left channel $channel")
    }

    /**
     * Destroys the engine and ends the thread's loop.
     */
    fun exit() {
        if (currentThread() != this) {
            handler?.post { exit() } ?: run { ready = false }
            return
        }
        rtcEngine?.let { RtcEngine.destroy() }
        rtcEngine = null
        ready = false
        Looper.myLooper()?.quit()
    }

    private fun ensureRtcEngineReady(): RtcEngine? {
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), engineEventHandler)
            } catch (e: Exception) {
                Timber.e(e, "Cannot start the RTC engine")
            }
        }
        return rtcEngine
    }

    companion object {
        private const val READY_POLL_MS = 20L
        private const val VOLUME_INTERVAL_MS = 200
        private const val VOLUME_SMOOTH = 3
    }
}

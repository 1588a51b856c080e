/*
 * Wraps one ExoPlayer instance that is bound to a PlayerView. The prepare overloads build a
 * progressive media source from a local file or a Uri. On first use they create the player with
 * its track selector, buffer settings and audio attributes, then attach it to the view and load
 * the source. Play, pause, stop, mute and seek act on that player. An inner listener forwards
 * player events to an optional ExoListener, restarts the once-a-second progress loop when playback
 * becomes ready, and records the resume window and position in a PlaybackInfo. Callers can read
 * that resume state before release and hand it back later through setPlaybackInfo.
 */
package mobi.zenlavex

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.Toast
import app.mobi.getassist.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.util.Util
import java.io.File
import kotlin.math.max

class ExoPlayerHelper @JvmOverloads constructor(private val playerView: PlayerView, private val extensionMode: Int = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, private var shouldAutoPlay : Boolean = false) {

    /**
     * The application context is used for the player, the data sources and the toasts.
     */
    private val context: Context = playerView.context.applicationContext
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper must
     * be created on a thread that has one. Bandwidth events are delivered here, and release clears
     * its messages.
     */
    private val mainHandler: Handler = Handler()
    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var componentListener: ComponentListener? = null
    /**
     * Set when a new player is created, after an error and on stop, and cleared once a source has
     * been set. It decides whether prepare reloads media into an existing player.
     */
    private var needRetrySource: Boolean = false
    private var bandwidthMeter: BandwidthMeter? = null
    /**
     * Holds the resume state. updateResumePosition and setPlaybackInfo write it, and prepare reads
     * it when no explicit start time is given.
     */
    private val playbackInfo = PlaybackInfo()
    private var mediaSourceBuilder: MediaSource? = null
    private var timerHandler: Handler? = null
    private var eventListener: ExoListener? = null
    private var runnable: Runnable? = null
    private var isStopped = false

    /**
     * Reflects the requested play state, not actual output, so it stays true while the player is
     * buffering.
     */
    val isPlaying: Boolean
        get() = player != null && player?.playWhenReady!!
    /**
     * Reads the player's duration in milliseconds, which ExoPlayer reports as C.TIME_UNSET while
     * unknown. It must only be read while a player exists.
     */
    val duration: Long
        get() {
            val duration =  player?.duration
           return duration!!
        }

    /**
     * The timer handler and runnable are created once and survive release, so later players reuse
     * the same loop.
     */
    init {
        initHandler()
    }

    private fun initHandler() {
        timerHandler = Handler()
        // Reports playback and buffer progress as percentages once per second while playing
        runnable = object : Runnable {
            override fun run() {
                if (player?.playWhenReady!!) {
                    // Integer percentages use the duration as the base. For example, position
                    // 30000 ms and buffered 60000 ms of 120000 ms give 25 and 50.
                    val currentDuration = (player?.currentPosition!! * 100) / player?.duration!!
                    val bufferedProgress = (player?.bufferedPosition!! * 100) / player?.duration!!
                    // The reported play percentage is capped at the buffered one. With position
                    // 70000 ms and buffered 60000 ms, 58 is reported as 50.
                    updatedProgress(player?.currentPosition, if (currentDuration > bufferedProgress) bufferedProgress else currentDuration, bufferedProgress)
                    // The loop re-posts itself only while playWhenReady is true. Once paused it
                    // stops, and the READY branch of onPlayerStateChanged starts it again.
                    timerHandler?.postDelayed(runnable!!, 1000)
                }
            }
        }
    }

    private fun updatedProgress(positioninMills: Long?, currentPositionPercent: Long, bufferedPosition: Long) {
        eventListener?.onUpdateProgress(positioninMills, currentPositionPercent, bufferedPosition)
    }

    /**
     * The fields are copied into the helper's own instance, and null leaves the stored values as
     * they are. With no player yet, the values are applied by the next prepare.
     */
    fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {
        if (playbackInfo != null) {
            this.playbackInfo.resumeWindow = playbackInfo.resumeWindow
            this.playbackInfo.resumePosition = playbackInfo.resumePosition
        }
        if (player != null && this.playbackInfo.resumeWindow != C.INDEX_UNSET) {
            player?.seekTo(this.playbackInfo.resumeWindow, this.playbackInfo.resumePosition)
        }
    }

    /**
     * timeto is a start position in milliseconds. If the file cannot be opened,
     * FileDataSource.open throws before any player work is done.
     */
    fun prepare(filePath: File, timeto: Long) {
        val uri = Uri.fromFile(filePath)
        val dataSpec = DataSpec(uri)
        val fileDataSource = FileDataSource()
        // Opened here so its resolved uri can be read. The factory hands out a new instance
        // for every load.
        fileDataSource.open(dataSpec)
        val factory = DataSource.Factory { FileDataSource() }
        val audioSource = ProgressiveMediaSource.Factory(factory)
        val mediaSource: MediaSource = audioSource.createMediaSource(MediaItem.fromUri(fileDataSource.uri!!))
        fileDataSource.close()
        prepare(mediaSource, DefaultBandwidthMeter.Builder(context).build(), timeto)
    }

    /**
     * A start time of 0 lets prepare fall back to any stored resume position.
     */
    fun prepare(filePath: File) { prepare(filePath, 0) }

    fun prepare(uri: Uri) { prepare(uri, 0) }

    /**
     * DefaultDataSourceFactory picks a data source by scheme, covering file, content, asset and
     * http(s) uris.
     */
    fun prepare(uri: Uri, timeto: Long) {
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "kelp-codelab"))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        prepare(mediaSource, DefaultBandwidthMeter.Builder(context).build(), timeto)
    }

    private fun prepare(mediaSource: MediaSource, bandwidthMeter: BandwidthMeter?, timeto: Long) {
        // The listener ignores its samples, so the meter only contributes its default behaviour.
        bandwidthMeter?.addEventListener(mainHandler, object : BandwidthMeter.EventListener {
            override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {}
        })
        // Kept so the error path can pass the same meter to prepare again.
        this.bandwidthMeter = bandwidthMeter
        if (componentListener == null) {
            componentListener = ComponentListener()
        }
        // A player is built only when none exists. Later calls reuse it until release sets it back
        // to null.
        val needNewPlayer = player == null
        if (needNewPlayer) {
            val adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory? = AdaptiveTrackSelection.Factory()
            trackSelector = DefaultTrackSelector(context, adaptiveTrackSelectionFactory!!)
            val renderersFactory = DefaultRenderersFactory(context)
            renderersFactory.setExtensionRendererMode(extensionMode)
            // Minimum buffer is 25 s and maximum is 50 s. Playback starts after 1.5 s is buffered,
            // and resumes after 2 s following a rebuffer.
            val loadControl: LoadControl = DefaultLoadControl.Builder().setBufferDurationsMs(25000, 50000, 1500, 2000).build()
            player = SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector!!).setLoadControl(loadControl).build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build()
                // Passing false for handleAudioFocus means the player does not request audio focus
                // itself.
                player?.setAudioAttributes(audioAttributes, false)
            }
            player?.addListener(componentListener!!)
            player?.playWhenReady = shouldAutoPlay
            // Forces the block below to load the source into the new player.
            needRetrySource = true
        }
        // With an existing player this block runs only after onPlayerError or stop has set
        // needRetrySource. Otherwise a repeated prepare call leaves the player and its playlist
        // unchanged.
        if (needNewPlayer || needRetrySource) {
            playerView.player = player
            // An explicit timeto takes priority over the saved resume position. With timeto 5000,
            // playback starts 5 s in even if the saved position is 40 s.
            if (timeto > 0) {
                player?.seekTo(timeto)
            } else {
                val haveStartPosition = playbackInfo.resumeWindow != C.INDEX_UNSET
                if (haveStartPosition) {
                    player?.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
                }
            }
            // setMediaSource replaces the player's playlist and keeps the position set above.
            player?.setMediaSource(mediaSource, false)
            player?.prepare()
            needRetrySource = false
        }
    }

    /**
     * The resume position is saved before the player is released, so getPlaybackInfo still returns
     * it afterwards.
     */
    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        if (timerHandler != null) {
            // Stops the progress loop so it cannot touch a released player.
            timerHandler?.removeCallbacks(runnable!!)
        }
        if (player != null) {
            updateResumePosition()
            player?.removeListener(componentListener!!)
            player?.release()
            playerView.player = null
            player = null
        }
        trackSelector = null
        mediaSourceBuilder = null
        bandwidthMeter = null
        componentListener = null
    }

    /**
     * Refreshes the position first when a player exists, and returns a copy so callers cannot
     * change the internal state.
     */
    fun getPlaybackInfo(): PlaybackInfo {
        updateResumePosition()
        return PlaybackInfo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
    }

    fun addEventListener(eventListener: ExoListener) {
        this.eventListener = eventListener
    }

    fun removeEventListener() {
        eventListener = null
    }

    /**
     * If the player is already READY, the resulting state callback restarts the progress loop.
     */
    fun play() {
        player?.playWhenReady = true
        val playerState = player?.playbackState
        isStopped = false
    }

    fun pause() {
        player?.playWhenReady = false
        val playerState = player?.playbackState
    }

    fun isStopped(): Boolean { return isStopped }

    fun setStopped(stopped: Boolean) { isStopped = stopped }

    /**
     * stop(true) resets the player and clears its playlist. needRetrySource makes the next prepare
     * load the source again. isStopped is kept only for callers to query.
     */
    fun stop() {
        isStopped = true
        player?.stop(true)
        needRetrySource = true
        player?.seekTo(0)
    }

    fun mute() {
        player?.volume = 0f
    }

    fun unmute() {
        player?.volume = 1f
    }

    /**
     * Nothing is saved while IDLE, since the position is not meaningful then.
     */
    private fun updateResumePosition() {
        if (player != null) {
            if (player!!.playbackState != Player.STATE_IDLE) {
                playbackInfo.resumeWindow = player!!.currentWindowIndex
                // An unseekable window stores C.TIME_UNSET so a resume starts at the default
                // position, and max clamps negative positions to 0.
                playbackInfo.resumePosition = if (player!!.isCurrentWindowSeekable) max(0, player?.currentPosition!!) else C.TIME_UNSET
            }
        }
    }

    private fun clearResumePosition() {
        playbackInfo.reset()
    }

    /**
     * pos is converted with Utilities.progressToTimer against the current duration. Any exception,
     * including the one raised when no player exists, is ignored, so the call then does nothing.
     */
    fun seekTo(pos: Long) {
        try {
            val seekPosition = Utilities.progressToTimer(pos, player!!.duration)
            player?.seekTo(seekPosition)
        } catch (e1: Exception) {
        }
    }

    private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        // sourceException may only be read for source errors, so other types return early.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable? = e.sourceException
        // Walks the whole cause chain, since the BehindLiveWindowException can be wrapped at any
        // depth.
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    /**
     * Inner class so it can read and change the helper's player, flags and resume state. prepare
     * registers it and release removes it.
     */
    private inner class ComponentListener : Player.EventListener {
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            val mappedTrackInfo = if (trackSelector != null) trackSelector?.currentMappedTrackInfo else null
            if (mappedTrackInfo != null) {
                // Shows a toast when tracks of that type exist but no renderer can play them.
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    Toast.makeText(context, R.string.error_unsupported_video, Toast.LENGTH_SHORT).show()
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    Toast.makeText(context, R.string.error_unsupported_audio, Toast.LENGTH_SHORT).show()
                }
            }
            if (eventListener != null) eventListener?.onTracksChanged(trackGroups, trackSelections)
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            eventListener?.onLoadingChanged(isLoading)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val isSurfaceNeeded = isPlaying
            // The screen stays on whenever play is requested, including while buffering.
            playerView.keepScreenOn = isSurfaceNeeded
            // IDLE is always forwarded, while BUFFERING, READY and ENDED are forwarded only when
            // playWhenReady is true.
            when (playbackState) {
                Player.STATE_IDLE -> eventListener?.onPlayerStateChanged(playWhenReady, playbackState)
                Player.STATE_BUFFERING -> if (player != null) {
                    if (player?.playWhenReady!!) eventListener?.onPlayerStateChanged(playWhenReady, playbackState)
                }
                Player.STATE_READY -> {
                    if (player?.playWhenReady!!) {
                        // The loop is removed before posting so two copies never run at once.
                        if (timerHandler != null) { timerHandler?.removeCallbacks(runnable!!); timerHandler?.post(runnable!!) }
                        eventListener?.onPlayerStateChanged(playWhenReady, playbackState)
                    }
                }
                Player.STATE_ENDED -> if (player != null) {
                    if (player?.playWhenReady!!) {
                        // At the end playback is paused and rewound to 0, so a later play starts
                        // from the beginning. The listener still receives the original
                        // playWhenReady of true.
                        player?.playWhenReady = false
                        player?.seekTo(0)
                        eventListener?.onPlayerStateChanged(playWhenReady, playbackState)
                    }
                }
                else -> {}
            }
        }

        override fun onPlayerError(e: ExoPlaybackException) {
            var errorString: String? = null
            // Only decoder initialization failures produce a user-visible message; source errors
            // are only logged.
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                val cause = e.rendererException
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    errorString = "Unable to play video"
                }
            }
            if (e.type == ExoPlaybackException.TYPE_SOURCE) {
                var mgs = e.sourceException.message
                Log.e("EXO Player", mgs ?: e.sourceException.toString())
            }
            if (errorString != null) {
                Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
            }
            // The next prepare call will then reload the source into the existing player.
            needRetrySource = true
            // For a live stream that fell behind, the saved position is dropped and prepare is
            // called with timeto 0. Other errors save the current position for a retry.
            if (isBehindLiveWindow(e)) {
                clearResumePosition()
                prepare(mediaSourceBuilder!!, bandwidthMeter, 0)
            } else {
                updateResumePosition()
            }
            eventListener?.onPlayerError(e)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            // After an error or stop, position jumps keep the saved resume point current.
            if (needRetrySource) {
                updateResumePosition()
            }
            eventListener?.onPositionDiscontinuity(reason)
        }

        override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
            eventListener?.onPlaybackParametersChanged(parameters)
        }
    }
}

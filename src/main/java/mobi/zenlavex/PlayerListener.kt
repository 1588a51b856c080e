package mobi.zenlavex

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters

/**
 * What a screen hears from its VideoPlayer. Every method has an empty default body, so a screen
 * overrides only the events it needs.
 */
interface PlayerListener {
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    fun onPlayerError(error: ExoPlaybackException) {}
    fun onPositionDiscontinuity(reason: Int) {}
    fun onPlaybackParametersChanged(parameters: PlaybackParameters) {}

    /**
     * Called once per whole second of playback; lastSecond is that second.
     */
    fun onUpdateProgress(positioninMills: Long?, currentPositionPercent: Long, bufferedPosition: Long, lastSecond: Int) {}

    fun onToggleFullScreen(fullScreen: Boolean) {}
}

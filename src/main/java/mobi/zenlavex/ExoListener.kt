package mobi.zenlavex

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/**
 * Player events ExoPlayerHelper passes on to its view, plus the once-a-second progress tick.
 */
interface ExoListener {
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    fun onPlayerError(e: ExoPlaybackException)
    fun onPositionDiscontinuity(reason: Int)
    fun onPlaybackParametersChanged(parameters: PlaybackParameters)
    fun onTimelineChanged(timeline: Timeline, manifest: Any, reason: Int)
    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray)
    fun onLoadingChanged(loading: Boolean)

    /**
     * positioninMills is the play position; the other two are percentages of the duration.
     */
    fun onUpdateProgress(positioninMills: Long?, currentPositionPercent: Long, bufferedPosition: Long)
}

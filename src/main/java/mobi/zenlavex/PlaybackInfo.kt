package mobi.zenlavex

import com.google.android.exoplayer2.C

/**
 * Where playback stopped (window and position), so a new player can resume there. The reset
 * state, C.INDEX_UNSET, means start from the beginning.
 */
class PlaybackInfo(var resumeWindow: Int = C.INDEX_UNSET, var resumePosition: Long = C.TIME_UNSET) {

    fun reset() {
        resumeWindow = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
    }
}

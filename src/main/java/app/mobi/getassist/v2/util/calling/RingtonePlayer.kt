/*
 * Plays two separate sounds, each owned by one nullable field: a looping MediaPlayer for the
 * incoming ringtone and a ToneGenerator for the ringing tone. A non-null field marks that sound as
 * active, which is why each play method returns early when its field is set. stopRingtone releases
 * and clears both fields, so either sound can start again later. Failures are logged and leave the
 * field null.
 */
package app.mobi.getassist.v2.util.calling

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.ToneGenerator
import timber.log.Timber

/**
 * Sounds of a call: the device ringtone for an incoming call, the ringing tone the caller hears
 * while waiting, and stopping either.
 */
class RingtonePlayer(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private var toneGenerator: ToneGenerator? = null

    /**
     * Loops the default ringtone until stopRingtone. A second call while ringing does nothing.
     */
    fun playIncomingRingtone() {
        if (mediaPlayer != null) return
        // Falls back to the system default URI when no ringtone has been chosen.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                setDataSource(context, uri)
                isLooping = true
                // prepare is synchronous, so start can follow at once, but it blocks the calling
                // thread while the sound loads.
                prepare()
                start()
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot play the ringtone")
            // Releases a player that was created but failed during setup, so a later call tries
            // again instead of returning early.
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Repeats the ringing tone in the call audio until stopRingtone.
     */
    fun playProgressTone() {
        if (toneGenerator != null) return
        try {
            // The volume is on the ToneGenerator's 0 to 100 scale, and the voice-call stream makes
            // the tone follow the call volume.
            toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, TONE_VOLUME).apply {
                startTone(ToneGenerator.TONE_SUP_RINGTONE)
            }
        } catch (e: RuntimeException) {
            Timber.e(e, "Cannot play the progress tone")
            toneGenerator = null
        }
    }

    fun stopRingtone() {
        mediaPlayer?.let {
            try {
                // stop can throw in some player states; catching it here lets release still run.
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
            it.release()
        }
        // Cleared in every case, so the next playIncomingRingtone builds a fresh player.
        mediaPlayer = null
        toneGenerator?.let {
            it.stopTone()
            it.release()
        }
        toneGenerator = null
    }

    companion object {
        private const val TONE_VOLUME = 80
    }
}

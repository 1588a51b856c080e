/*
 * Records microphone audio to a file and plays audio from that file, from a URL or path, or from a
 * Base64 string, using one MediaRecorder and one MediaPlayer at a time. setFileName supplies the
 * path that startRecording writes and playAudio reads, so it has to be called before either. Each
 * playback entry point releases any previous player and builds a new one with this object as its
 * completion listener. recorderState and playerState are updated next to each call, and completion
 * events are forwarded to the listener given to setOnCompletionListener.
 */
package app.mobi.getassist.commons;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Base64;

import com.facebook.FacebookSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class MediaPlayerHanlder implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private OnCompletionListener onCompleteListener;
    private static final int SAMPLING_RATE = 48000;
    /**
     * 48000 * 2 * 4 = 384000 bits per second, passed to the encoder as its target bit rate.
     */
    private static final int BIT_RATE = SAMPLING_RATE * 2 * 4;

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mAudioFileName;

    /**
     * Both states stay null until the first action that sets them, so the getters can return null.
     */
    private MediaPlayerHanlder.RecorderState recorderState;
    private MediaPlayerHanlder.PlayerState playerState;

    public enum RecorderState {
        RECORDING,
        PAUSED,
        STOPED
    }

    public enum PlayerState {
        PLAYING,
        PAUSED,
        STOPED
    }

    public interface OnCompletionListener {

        public void OnCompleteRecording(MediaRecorder mp);

        public void OnCompletePlaying(MediaPlayer mp);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompleteListener = listener;
    }

    public void setFileName(String name) {
        mAudioFileName = name;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        onCompleteListener.OnCompletePlaying(mp);
        // The player is not released here, so play() can still start it again.
        playerState = PlayerState.STOPED;

    }

    /**
     * Builds a new recorder on every call; the setters follow MediaRecorder's required order of
     * source, format, output file, then encoder. 5 * 60 * 1000 caps the recording at 300000 ms, or
     * five minutes.
     */
    public void startRecording() {

        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mAudioFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
        mRecorder.setAudioSamplingRate(SAMPLING_RATE);
        mRecorder.setAudioEncodingBitRate(BIT_RATE);
        mRecorder.setMaxDuration(5 * 60 * 1000);
        mRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                // Passes the field mRecorder rather than the callback's mr argument.
                onCompleteListener.OnCompleteRecording(mRecorder);
            }

            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                onCompleteListener.OnCompleteRecording(mRecorder);
            }
        });
        try {
            mRecorder.prepare();
            mRecorder.start();

            recorderState = RecorderState.RECORDING;

        } catch (IOException e) {
            Timber.e(e, e.getMessage());
            // On a failed prepare the recorder is freed and nulled, and recorderState keeps its
            // previous value.
            mRecorder.release();
            mRecorder = null;
        }

    }

    public void stopRecording() {
        if (mRecorder != null) {
            // Stop, reset and release run in that order; playerState is also set to STOPED here.
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
            recorderState = RecorderState.STOPED;
            playerState = PlayerState.STOPED;
            mRecorder = null;
        }
    }

    public void puaseRecording() {

        // Pausing needs API 24 (N) or later; on older versions nothing happens and recorderState
        // stays RECORDING.
        if (mRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRecorder.pause();
            recorderState = RecorderState.PAUSED;
        }
    }

    /**
     * Plays mAudioFileName with a blocking prepare. On IOException the new, unprepared player
     * stays in mPlayer and playerState is unchanged.
     */
    public void playAudio() {

        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(mAudioFileName);
            mPlayer.prepare();
            mPlayer.start();
            playerState = PlayerState.PLAYING;

        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }

    }

    /**
     * Uses prepareAsync, so playback starts later in onPrepared, and playerState changes only
     * then.
     */
    public void streamOnlineMusic(String path) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync(); // prepare the player for playback asynchronously
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Same flow as playAudio but for the given path, and it catches any Exception.
     */
    public void prepareForLocalPath(String path) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            playerState = PlayerState.PLAYING;

        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    public void playAudioUsingBas64(String bas64) {

        byte[] audioBytes;
        if (mPlayer != null) {
            mPlayer.release();
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
            // decoded audio is written to a temp file and played from there
            audioBytes = Base64.decode(bas64, Base64.DEFAULT);
            // Writes the decoded bytes to a temp file in the Facebook SDK cache directory. The
            // file is marked for deletion when the JVM exits, and its name ends in "aac" with no
            // dot because the suffix is appended as given.
            File mp3 = File.createTempFile("gafile", "aac", FacebookSdk.getCacheDir());
            mp3.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(mp3);
            fos.write(audioBytes);
            fos.close();

            mPlayer.reset();
            FileInputStream fis = new FileInputStream(mp3);

            // The stream is closed right after setDataSource has taken the descriptor.
            try {
                mPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mPlayer.prepare();
            mPlayer.start();
            playerState = PlayerState.PLAYING;


        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }

    }

    /**
     * After release the field is nulled, so pause, play and isPlaying do nothing or report false
     * until a new playback method is called.
     */
    public void stopAudio() {
        if (mPlayer != null) {
            mPlayer.release();
            playerState = PlayerState.STOPED;
            mPlayer = null;
        }
    }

    public void pause() {

        if (mPlayer != null) {
            mPlayer.pause();
            playerState = PlayerState.PAUSED;
        }

    }

    public void play() {

        if (mPlayer != null) {
            mPlayer.start();
            playerState = PlayerState.PLAYING;
        }

    }

    /**
     * Stops and frees both objects but leaves recorderState and playerState as they were.
     */
    public void destroyInstance() {
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Asks the player itself rather than playerState.
     */
    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }

        return false;
    }

    public RecorderState getRecorderState() {
        return this.recorderState;
    }

    public PlayerState getPlayerState() {
        return this.playerState;
    }

    /**
     * Only streamOnlineMusic registers this callback.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        // Called when media player is done preparing.
        player.start();
        playerState = PlayerState.PLAYING;
    }
}

/*
 * Records an audio clip to a timestamped file, or plays back an existing clip from a local path or
 * an http URL, and shows the elapsed time as it goes. onCreate reads the "isnew" and "url" extras
 * and builds the output path. It then creates mediaPlayerHanlder and sets the starting button
 * state, and in play mode playback starts at once. Each button checks the handler's playerState or
 * recorderState, swaps icons and enabled flags, and starts or stops updateTimerThread, which
 * computes elapsed time from startTime. Once a recording ends, the Save menu item appears, and
 * choosing it returns the file path and name to the caller as the activity result.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem

import androidx.core.content.ContextCompat

import app.mobi.getassist.R
import app.mobi.getassist.commons.MediaPlayerHanlder
import app.mobi.getassist.databinding.AudiomanagerLayoutBinding
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.base.BaseActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AudioManagerActivity : BaseActivity<AudiomanagerLayoutBinding>(),
    MediaPlayerHanlder.OnCompletionListener {

    /**
     * Comes from the "isnew" extra. It chooses record mode or play mode in onCreate, and it
     * decides whether the delete button reappears after playback stops.
     */
    private var isNew = false
    private var context: Context? = null
    private var mediaPlayerHanlder: MediaPlayerHanlder? = null
    /**
     * Read only by onCreateOptionsMenu, so every change is followed by invalidateOptionsMenu to
     * rebuild the menu with the new Save visibility.
     */
    private var saveVisible = false
    /**
     * Full output path set by setAudioFilename, passed to the handler in onCreate, and returned as
     * the "filepath" result extra.
     */
    private var mAudioFilePathName: String? = null
    /**
     * Uptime in ms at which the current timing began. It is reset to 0 whenever playback or
     * recording stops.
     */
    private var startTime = 0L
    /**
     * Last elapsed time written by updateTimerThread. The play button reads it on resume so the
     * paused period is left out.
     */
    internal var timeInMilliseconds = 0L
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * creates the activity. That makes the timer runnable run there and update views.
     */
    private val customHandler = Handler()
    /**
     * Bare file name without the directory, returned as the "filename" result extra.
     */
    private var fileName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = this
        enableBack(true)
        isNew = intent.getBooleanExtra("isnew", false)
        // An empty "url" extra is turned into null, so a later play from the STOPED state calls
        // playAudio on the handler's own file instead of a path.
        var finalAudioStringUrl = intent.getStringExtra("url")
        val blank = finalAudioStringUrl?.isEmpty()
        if (blank!!) {
            finalAudioStringUrl = null
        }
        // Must run before mediaPlayerHanlder is created below, because setFileName receives
        // mAudioFilePathName.
        setAudioFilename()
        // Play acts as a toggle based on playerState. PLAYING pauses, STOPED starts from the
        // beginning, and PAUSED resumes. Any other state does nothing.
        getBindView()?.playButton?.setOnClickListener {
            if (mediaPlayerHanlder?.playerState == MediaPlayerHanlder.PlayerState.PLAYING) {
                getBindView()?.playButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_play
                    )
                )
                mediaPlayerHanlder?.pause()
                // Removing the runnable freezes the timer text at the paused value, while
                // timeInMilliseconds keeps that value for the resume branch.
                customHandler.removeCallbacks(updateTimerThread)
                if (isNew) {
                    getBindView()?.deleteButton?.visible()
                }
            }
            else if (mediaPlayerHanlder?.playerState == MediaPlayerHanlder.PlayerState.STOPED) {
                getBindView()?.recorderStatus?.text = "Playing time"

                getBindView()?.deleteButton?.invisible()
                // Null means the clip recorded in this screen. A URL that contains "http" anywhere
                // is streamed, and anything else is treated as a local path.
                if (finalAudioStringUrl == null)
                    mediaPlayerHanlder?.playAudio()
                else {
                    if (finalAudioStringUrl.contains("http"))
                        mediaPlayerHanlder?.streamOnlineMusic(finalAudioStringUrl)
                    else
                        mediaPlayerHanlder?.prepareForLocalPath(finalAudioStringUrl)
                }
                // A fresh play times from zero, unlike the resume branch below.
                startTime = SystemClock.uptimeMillis()
                customHandler.postDelayed(updateTimerThread, 0)

                getBindView()?.playButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_pause
                    )
                )
                getBindView()?.playButton?.isEnabled = true

                getBindView()?.stopButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_stop
                    )
                )
                getBindView()?.stopButton?.isEnabled = true

                getBindView()?.recordButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_record_disabled
                    )
                )
                // Recording stays disabled while a clip is playing.
                getBindView()?.recordButton?.isEnabled = false
            } else if (mediaPlayerHanlder?.playerState == MediaPlayerHanlder.PlayerState.PAUSED) {
                getBindView()?.playButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_pause
                    )
                )
                mediaPlayerHanlder?.play()
                // startTime is shifted on resume so the shown time leaves out the paused period.
                startTime = SystemClock.uptimeMillis() - timeInMilliseconds
                // For example, pausing at 5,000 ms and resuming at uptime 20,000 gives startTime
                // 15,000, so the next tick shows 00:00:05 again.
                customHandler.postDelayed(updateTimerThread, 0)
            }
        }

        // Stop checks playback first and recording second. If neither is active, it only clears
        // the status text.
        getBindView()?.stopButton?.setOnClickListener {

            getBindView()?.recorderStatus?.text = ""
            // After stopping playback, play is enabled again while stop and record are disabled,
            // so the only way to record again is the delete button.
            if (mediaPlayerHanlder?.playerState == MediaPlayerHanlder.PlayerState.PLAYING || mediaPlayerHanlder?.playerState == MediaPlayerHanlder.PlayerState.PAUSED) {
                mediaPlayerHanlder?.stopAudio()
                getBindView()?.playButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_play
                    )
                )
                getBindView()?.playButton?.isEnabled = true
                getBindView()?.stopButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_stop_disabled
                    )
                )
                getBindView()?.stopButton?.isEnabled = false
                getBindView()?.recordButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_record_disabled
                    )
                )
                getBindView()?.recordButton?.isEnabled = false
                customHandler.removeCallbacks(updateTimerThread)
                // Zeroing startTime matches the other stop paths; the next fresh play sets it
                // again before timing.
                startTime = 0L
                if (isNew) {
                    getBindView()?.deleteButton?.visible()
                }
            } else if (mediaPlayerHanlder?.recorderState == MediaPlayerHanlder.RecorderState.RECORDING) {
                mediaPlayerHanlder?.stopRecording()
                startTime = 0L
                getBindView()?.playButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_play
                    )
                )
                getBindView()?.playButton?.isEnabled = true
                getBindView()?.recordButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_record_disabled
                    )
                )
                getBindView()?.recordButton?.isEnabled = false

                getBindView()?.stopButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_stop_disabled
                    )
                )
                getBindView()?.stopButton?.isEnabled = false

                saveVisible = true
                invalidateOptionsMenu()
                customHandler.removeCallbacks(updateTimerThread)

                getBindView()?.deleteButton?.visible()
            }

        }

        // Starts a recording and times it from zero. Only stop is left enabled, so stop is the one
        // way out of recording.
        getBindView()?.recordButton?.setOnClickListener {

            getBindView()?.recorderStatus?.text = "Recording time"

            mediaPlayerHanlder?.startRecording()
            startTime = SystemClock.uptimeMillis()
            customHandler.postDelayed(updateTimerThread, 0)

            getBindView()?.recordButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_record_disabled
                )
            )
            getBindView()?.recordButton?.isEnabled = false

            getBindView()?.playButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_play_disabled
                )
            )
            getBindView()?.playButton?.isEnabled = false
            getBindView()?.stopButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_stop
                )
            )
            getBindView()?.stopButton?.isEnabled = true
        }

        // Returns the screen to its pre-recording state. Record is enabled, play and stop are
        // disabled, the timer reads zero, and Save is hidden.
        getBindView()?.deleteButton?.setOnClickListener {

            getBindView()?.recorderStatus?.text = ""

            getBindView()?.recordButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_record
                )
            )
            getBindView()?.recordButton?.isEnabled = true

            getBindView()?.playButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_play_disabled
                )
            )
            getBindView()?.playButton?.isEnabled = false
            getBindView()?.stopButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_stop_disabled
                )
            )
            getBindView()?.stopButton?.isEnabled = false

            getBindView()?.timerText?.text = "00:00:00"
            getBindView()?.deleteButton?.invisible()

            saveVisible = false
            invalidateOptionsMenu()

        }

        //Audio Recorder/Player
        mediaPlayerHanlder = MediaPlayerHanlder()
        // The activity registers itself, so OnCompletePlaying and OnCompleteRecording below
        // receive the handler's end-of-playback and end-of-recording events.
        mediaPlayerHanlder?.setOnCompletionListener(this)
        mediaPlayerHanlder?.setFileName(mAudioFilePathName)

        // Save starts hidden in both modes. It only appears after a recording stops.
        saveVisible = false
        invalidateOptionsMenu()

        getBindView()?.deleteButton?.invisible()
        getBindView()?.recorderStatus?.text = ""

        // Play mode starts playback immediately, which is why the play button shows the pause icon
        // and stop is enabled from the start.
        if (!isNew) {
            setTitle("Play Audio")
            getBindView()?.recorderStatus?.text = "Playing time"
            getBindView()?.recordButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_record_disabled
                )
            )
            getBindView()?.recordButton?.isEnabled = false

            getBindView()?.playButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_pause
                )
            )
            getBindView()?.playButton?.isEnabled = true

            getBindView()?.stopButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_stop
                )
            )
            getBindView()?.stopButton?.isEnabled = true

            // Uses the same "http" substring rule as the play button to choose streaming or a
            // local path.
            val finalUrl = finalAudioStringUrl?.contains("http")
            if (finalUrl!!)
                mediaPlayerHanlder?.streamOnlineMusic(finalAudioStringUrl)
            else
                mediaPlayerHanlder?.prepareForLocalPath(finalAudioStringUrl)
            // Starts the timer together with the automatic playback.
            startTime = SystemClock.uptimeMillis()
            customHandler.postDelayed(updateTimerThread, 0)

        } else {
            // Record mode enables only the record button. Play and stop wait until a recording
            // exists.
            setTitle("Record Audio")
            getBindView()?.recordButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_record
                )
            )
            getBindView()?.recordButton?.isEnabled = true

            getBindView()?.playButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_play_disabled
                )
            )
            getBindView()?.playButton?.isEnabled = false
            getBindView()?.stopButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_stop_disabled
                )
            )
            getBindView()?.stopButton?.isEnabled = false

        }
    }

    /**
     * Builds the output path as a GetAssist folder under external storage plus "AUD_" +
     * yyyyMMdd_HHmmss + ".aac". mkdir creates only that last folder, and two calls within the same
     * second produce the same name.
     */
    private fun setAudioFilename() {
        val direct = File(Environment.getExternalStorageDirectory().toString() + "/GetAssist/")

        if (!direct.exists()) {
            direct.mkdir()
        }
        fileName =
            "AUD_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".aac"

        // Joins the folder and the file name with the platform separator to form the path handed
        // to the recorder.
        mAudioFilePathName = direct.path + File.separator + fileName
    }

    /**
     * Timer loop that writes elapsed time as HH:MM:SS into timerText. It reposts itself, so it
     * keeps running until one of the removeCallbacks calls cancels it.
     */
    private val updateTimerThread = object : Runnable {

        override fun run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime
            // Worked example: 3,725,000 ms gives 3,725 s, and % 60 leaves 5 seconds. The minutes
            // are 62 % 60 = 2 and the hours are 1, so the text shows "01:02:05". Hours wrap after
            // 24.
            val seconds = (timeInMilliseconds / 1000).toInt() % 60
            val minutes = (timeInMilliseconds / (1000 * 60) % 60).toInt()
            val hours = (timeInMilliseconds / (1000 * 60 * 60) % 24).toInt()
            val time = "" + String.format(
                Locale.getDefault(),
                "%02d",
                hours
            ) + ":" + String.format(
                Locale.getDefault(),
                "%02d",
                minutes
            ) + ":" + String.format(
                Locale.getDefault(),
                "%02d",
                seconds
            )
            getBindView()?.timerText?.text = time
            // Reposting with zero delay schedules the next tick right after this one on the same
            // looper.
            customHandler.postDelayed(this, 0)
        }

    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Cancels the timer first so no tick touches the views after destroy, then tells the handler
     * to release its instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        customHandler.removeCallbacks(updateTimerThread)
        mediaPlayerHanlder?.destroyInstance()
    }

    /**
     * Called through the listener when playback finishes on its own. It leaves the same button
     * state as pressing stop during playback.
     */
    override fun OnCompletePlaying(mp: MediaPlayer?) {
        getBindView()?.playButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_play
            )
        )
        getBindView()?.playButton?.isEnabled = true

        getBindView()?.stopButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_stop_disabled
            )
        )
        getBindView()?.stopButton?.isEnabled = false

        getBindView()?.recordButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_record_disabled
            )
        )
        getBindView()?.recordButton?.isEnabled = false
        customHandler.removeCallbacks(updateTimerThread)
        startTime = 0L
        if (isNew) {
            getBindView()?.deleteButton?.visible()
        }
    }

    /**
     * Called through the listener when recording ends on the handler's side. It matches the
     * recording branch of the stop button, including showing Save and delete.
     */
    override fun OnCompleteRecording(mr: MediaRecorder?) {
        startTime = 0L
        getBindView()?.playButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_play
            )
        )
        getBindView()?.playButton?.isEnabled = true

        getBindView()?.recordButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_record_disabled
            )
        )
        getBindView()?.recordButton?.isEnabled = false

        getBindView()?.stopButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_stop_disabled
            )
        )
        getBindView()?.stopButton?.isEnabled = false

        saveVisible = true
        invalidateOptionsMenu()
        customHandler.removeCallbacks(updateTimerThread)
        getBindView()?.deleteButton?.visible()

    }

    /**
     * The menu is inflated on each rebuild, and the Save item's visibility comes from saveVisible
     * at that moment.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_projectlog_details, menu)
        menu?.findItem(R.id.menu_notes)?.isVisible = saveVisible
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Back stops both playback and recording whatever the current state, then closes
            // without setting a result.
            android.R.id.home -> {//back button click

                mediaPlayerHanlder?.stopAudio()
                mediaPlayerHanlder?.stopRecording()
                finish()
            }

            // Save stops recording and playback, then returns RESULT_OK with the path and name
            // extras. When the activity is hosted inside a parent activity, the result is set on
            // the parent instead.
            R.id.menu_notes -> {

                mediaPlayerHanlder!!.stopRecording()
                mediaPlayerHanlder?.stopAudio()

                val intent = Intent()
                intent.putExtra("filepath", mAudioFilePathName)
                intent.putExtra("filename", fileName)
                if (parent == null) {
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    parent.setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }

        }
        // The super call still runs after finish for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The item's title is replaced with "Save" each time the menu is prepared, whatever the
        // menu resource defines.
        menu?.findItem(R.id.menu_notes)?.title = "Save"
        return super.onPrepareOptionsMenu(menu)
    }

    override fun getLayoutId() = R.layout.audiomanager_layout

    companion object {

        /**
         * Builds the launch intent with the two extras that onCreate reads. Passing an empty url
         * for a new recording makes onCreate treat it as null.
         */
        fun newInstance(context: Context, isNew: Boolean, url: String): Intent {
            val intent = Intent(context, AudioManagerActivity::class.java)
            intent.putExtra("isnew", isNew)
            intent.putExtra("url",url)
            return intent
        }
    }
}

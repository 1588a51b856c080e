/*
 * Wraps an ExoPlayer-backed PlayerView in a custom layout with its own seek bar, mute toggle,
 * fullscreen toggle, spinner and end-time text, all looked up from the inflated video_player_view
 * during construction. Playback calls and the prepare overloads go to an ExoPlayerHelper. Its
 * event callbacks come back through the ExoListener methods, which update these widgets and then
 * forward to an optional PlayerListener. Fullscreen moves the single PlayerView between
 * main_media_frame and a fullscreen Dialog, driven by the toggle, the dialog's back key, playback
 * end and orientation changes. setActivity must be called before any fullscreen switch, because
 * opening and closing both read that activity.
 */
package mobi.zenlavex

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import app.mobi.getassist.R
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

class VideoPlayer : FrameLayout, ExoListener,
    OrientationManager.OrientationChangeListener {

    // ExoPlayer
    private var playerHelper: ExoPlayerHelper? = null
    /**
     * Set by openFullscreenDialog and cleared by closeFullscreenDialog; the toggle, the back key,
     * the ended state and the orientation handler read it to decide which way to move the player.
     */
    private var mExoPlayerFullscreen: Boolean = false
    private var mFullScreenDialog: Dialog? = null

    /**
     * Carried across recreation only through onSaveInstanceState and onCreate, under the keys
     * below.
     */
    private var mResumeWindow: Int = 0
    private var mResumePosition: Long = 0

    /**
     * Each value is written and read under the same key, so renaming a key on one side alone loses
     * that value on restore.
     */
    private val STATE_RESUME_WINDOW = "resumeWindow"
    private val STATE_RESUME_POSITION = "resumePosition"
    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"

    private var playerListener: PlayerListener? = null

    /**
     * Set true by onUpdateProgress when the playing second changes, and cleared by stop, pause and
     * the ended state; rotating to landscape opens fullscreen only while this is true.
     */
    private var videoRunning: Boolean = false
    /**
     * Last whole second reported to playerListener; it starts at 0, so positions below 1000 ms
     * send no progress callback until the second reaches 1.
     */
    private var lastSecond: Int = 0

    private var playerView: PlayerView? = null
    private var videoPlaceHolder: ImageView? = null
    private var timeline: SeekBar? = null
    private var muteUnmuteButton: ToggleButton? = null
    var fullScreenToggle: ToggleButton? = null
    private var progressBar: ProgressBar? = null
    private var endTimetextview: TextView? = null
    private var mainContainer: FrameLayout? = null
    private var playbackControls: LinearLayout? = null

    // Playback info of the current player
    private val latestPlaybackInfo: PlaybackInfo
        get() = (if (playerHelper != null) playerHelper!!.getPlaybackInfo() else null)!!

    // Can be called to get the playing status
    val isPlaying: Boolean
        get() = (if (playerHelper != null) playerHelper!!.isPlaying else null)!!

    // Can be called to get the duration of the video being played
    val duration: Long
        get() = (if (playerHelper != null) playerHelper!!.duration else null)!!

    // Checked before showing or dismissing the fullscreen dialog
    private var activity: Activity? = null

    /**
     * Every constructor delegates to init, so layout, listeners, player and dialog are set up the
     * same way whether the view is built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * A null Bundle is ignored; otherwise the resume fields and the fullscreen flag are stored for
     * onCreate to read back.
     */
    fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState.putInt(STATE_RESUME_WINDOW, mResumeWindow)
            outState.putLong(STATE_RESUME_POSITION, mResumePosition)
            outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen)
        }
    }

    /**
     * Bundle getters return 0 or false for a missing key; only the flag is restored here, and the
     * dialog itself is not reopened.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW)
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION)
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
        }
    }

    /**
     * To initialize fullscreen dialog
     * We need to override onBackPressed() to collapse
     * from fullscreen to regular
     */
    private fun initFullscreenDialog() {
        // Created once in init and reused for every fullscreen switch, with a black, title-less
        // fullscreen theme.
        mFullScreenDialog =
            object : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                override fun onBackPressed() {
                    // Moves the player back to the inline frame first, then lets the default back
                    // handling close the dialog.
                    if (mExoPlayerFullscreen)
                        closeFullscreenDialog()
                    super.onBackPressed()
                }
            }
    }

    /**
     * This method is to close the fullscreen dialog
     * and collapse the video back to normal mode
     */
    private fun closeFullscreenDialog() {
        (playerView?.getParent() as ViewGroup).removeView(playerView)
        (findViewById<View>(R.id.main_media_frame) as FrameLayout).addView(playerView)
        // By this point the view has been detached from the dialog and reattached to
        // main_media_frame; it had to be removed first because an Android view can have only one
        // parent.
        mExoPlayerFullscreen = false
        // The !! throws if setActivity was never called; dismissal is skipped for a finishing
        // activity.
        if (!activity?.isFinishing!!)
            mFullScreenDialog?.dismiss()
        // Keeps the toggle in step with the inline state; when the checked state actually changes,
        // setChecked also fires the toggle's listener bound in bindListners.
        fullScreenToggle?.setChecked(false)
    }

    /**
     * This method is to open the fullscreen dialog
     * and expand the video to fullscreen mode
     */
    private fun openFullscreenDialog() {
        (playerView?.getParent() as ViewGroup).removeView(playerView)
        // The view was removed from its inline parent just above, because a view can have only one
        // parent; here it fills the dialog in both directions.
        mFullScreenDialog?.addContentView(
            playerView as View,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mExoPlayerFullscreen = true

        // Same guard as when closing: it requires setActivity, and no dialog is shown for a
        // finishing activity.
        if (!activity?.isFinishing!!)
            mFullScreenDialog?.show()
    }

    private fun init(context: Context) {
        // Inflating with this as the root attaches the layout to this FrameLayout, so both view
        // and this resolve the same ids.
        val view = View.inflate(context, R.layout.video_player_view, this)

        playerView = view.findViewById(R.id.video_view)
        if (playerView != null) {
            // The controller shows automatically, stays up on touch and hides after 5000 ms
            // without interaction.
            playerView?.setControllerAutoShow(true)
        }

        if (playerView != null) {
            playerView?.setControllerHideOnTouch(false)
        }
        if (playerView != null) {
            playerView?.setControllerShowTimeoutMs(5000)
        }
        mainContainer = view.findViewById(R.id.main_media_frame)
        videoPlaceHolder = view.findViewById(R.id.videoPlaceHolder)
        timeline = view.findViewById(R.id.timeline)
        muteUnmuteButton = view.findViewById(R.id.muteUnmuteButton)
        fullScreenToggle = view.findViewById(R.id.fullScreenToggle)
        progressBar = view.findViewById(R.id.progressBar)
        playbackControls = view.findViewById(R.id.playbackControls)
        // The custom controls start hidden and become visible in onPlayerStateChanged when the
        // player reaches STATE_READY.
        if (playbackControls != null) {
            playbackControls?.setVisibility(View.GONE)
        }
        endTimetextview = view.findViewById(R.id.exo_duration)

        // Order matters: the listeners read playerHelper only when they fire, so binding them
        // before the helper exists works. createNewPlayerInstance needs playerView to be non-null,
        // and the dialog is built last.
        bindListners()
        createNewPlayerInstance(playerView)
        initFullscreenDialog()
    }

    /**
     * hide fullscreen button
     *
     * */
    fun showFullScreenButton(flag: Boolean) {
        // Uses GONE, so a hidden toggle frees its layout space.
        if (fullScreenToggle != null) {
            fullScreenToggle?.setVisibility(if (flag) View.VISIBLE else View.GONE)
        }
    }

    // Set the Listener for Events
    fun setPlayerListener(listener: PlayerListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        playerListener = listener
    }


    /**
     * hide progress timeline
     *
     * */
    fun setVisibleProgress(flag: Boolean) {
        if (timeline != null)
            timeline!!.setVisibility(if (flag) View.VISIBLE else View.GONE)
    }

    /**
     * hide end endtime timer text
     * */

    fun setVisibilityEndtime(flag: Boolean) {
        // INVISIBLE keeps the text's space in the layout, so neighbouring views do not shift as
        // they would with GONE.
        if (endTimetextview != null)
            endTimetextview?.setVisibility(if (flag) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * With false, the thumb becomes fully transparent (alpha 0) and the seek bar ignores input;
     * true restores alpha 255 and input. mutate gives this thumb its own drawable state, so the
     * alpha change does not reach other drawables that share it.
     */
    fun hideTumb(enabled: Boolean) {
        if (enabled) {
            timeline?.thumb?.mutate()?.setAlpha(255)
        } else {
            timeline?.thumb?.mutate()?.setAlpha(0)
        }
        timeline?.setEnabled(enabled)
    }
////////////////////
//  Video Methods //
////////////////////

    fun stop() {
        // Clearing videoRunning stops a later rotation to landscape from opening fullscreen;
        // resume leaves the flag alone, and it turns true again on the next second change.
        if (playerHelper != null) {
            playerHelper!!.stop()
        }
        videoRunning = false
    }

    fun pause() {
        if (playerHelper != null)
            playerHelper!!.pause()
        videoRunning = false
    }

    fun resume() {
        if (playerHelper != null)
            playerHelper!!.play()
    }

    /**
     * Null when no helper exists; otherwise the helper's own answer.
     */
    val isStopped: Boolean?
        get() = if (playerHelper != null) playerHelper!!.isStopped() else null

    fun seekTo(pos: Long) {
        if (playerHelper != null) playerHelper!!.seekTo(pos)
    }


    /////////////////
    // Private API //
    /////////////////

    private fun bindListners() {
        timeline?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek. The setProgress calls in onUpdateProgress also fire this
                // callback, but with fromUser false. The progress value is passed to seekTo
                // unchanged.
                if (fromUser) {
                    if (playerHelper != null)
                        playerHelper!!.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Checked means muted, unchecked means unmuted.
        muteUnmuteButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (playerHelper != null)
                    playerHelper!!.mute()
            } else {
                if (playerHelper != null)
                    playerHelper!!.unmute()
            }
        }
        fullScreenToggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && !mExoPlayerFullscreen) {
                if (playerListener != null)
                    playerListener!!.onToggleFullScreen(true)
                openFullscreenDialog()
            } else {
                if (playerListener != null)
                    playerListener!!.onToggleFullScreen(false)
                closeFullscreenDialog()
            }


        }


        // listen for orientation changes
        val oMgr = OrientationManager.getInstance(getContext())
        // The shared OrientationManager sends rotations to onOrientationChanged and is enabled
        // from construction onward.
        oMgr.setOrientationChangedListener(this)
        oMgr.enable()
    }

    /**
     * Builds the helper on playerView with extension renderers off; the !! throws if the layout
     * has no video_view. The helper is then given the playback info read back from itself through
     * latestPlaybackInfo, and this view registers for its events.
     */
    private fun createNewPlayerInstance(playerView: PlayerView?) {
        // New ExoPlayer Instance
        playerHelper = ExoPlayerHelper(playerView!!, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, true)
        // Provide the old Player State
        if (playerHelper != null) {
            playerHelper!!.setPlaybackInfo(latestPlaybackInfo)
        }
        // Provide the event Listener(for e.g. completion, error, buffering, etc.)
        if (playerHelper != null) {
            playerHelper!!.addEventListener(this)
        }
    }

    /**
     * Prepares [exoplayer] media to be played via Uri
     *
     * @param uri play from specific media [uri]
     */
    fun prepare(uri: Uri) {
        // Each prepare overload does nothing when no helper exists.
        playerHelper?.prepare(uri)
    }

    /**
     * Prepares [exoplayer] media to be played via Uri
     *
     * @param uri play from specific media [uri]
     * @param timeto play from specific [timeto]
     */
    fun prepare(uri: Uri, timeto: Long) {
        playerHelper?.prepare(uri, timeto)
    }

    /**
     * Prepares [exoplayer] media to be played via remote url
     *
     * @param url play from remote [url]
     */
    fun prepare(url: String) {
        // Only this overload shows the spinner before preparing; STATE_READY, STATE_ENDED or an
        // error hide it again. Uri.parse does not check that the string is a valid URL.
        progressBar?.setVisibility(View.VISIBLE)
        val uri: Uri = Uri.parse(url)
        playerHelper?.prepare(uri)
    }

    /**
     * Prepares [exoplayer] media to be played via remote url
     *
     * @param url play from specific url [url]
     * @param timeto play from specific [timeto]
     *
     */
    fun prepare(url: String, timeto: Long) {
        val uri: Uri = Uri.parse(url)
        playerHelper?.prepare(uri, timeto)
    }

    /**
     * Prepares [exoplayer] media to be played via local file
     *
     * @param file play from specific file uri [file]
     */
    fun prepare(file: File) {
        playerHelper?.prepare(file)
    }

    /**
     * Prepares [exoplayer] media to be played via local file
     * @param file play from specific file uri [file]
     * @param timeto play from specific [timeto]
     */
    fun prepare(file: File, timeto: Long) {
        playerHelper?.prepare(file, timeto)
    }

    /**
     * Release [playerHelper] resources
     */
    fun release() {
        playerHelper?.release()
    }

    /**
     * remove Exoplayer Event Listener
     *
     */
    fun removeListener() {
        playerHelper?.removeEventListener()
    }

//////////////////////////
// ExoListener Callbacks
//////////////////////////

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Each state first updates the widgets, then the same state is forwarded to
        // playerListener.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                progressBar?.setVisibility(View.VISIBLE)
            }
            Player.STATE_READY -> {
                progressBar?.setVisibility(View.GONE)
                playbackControls?.setVisibility(View.VISIBLE)
            }

            Player.STATE_IDLE -> {
            }
            Player.STATE_ENDED -> {
                // Resets the seek bar to 0, clears videoRunning so rotation no longer opens
                // fullscreen, and leaves fullscreen if it is active.
                timeline?.setProgress(0)
                videoRunning = false
                progressBar?.setVisibility(View.GONE)
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog()
            }
        }
        if (playerListener != null)
            playerListener!!.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlayerError(e: ExoPlaybackException) {
        // Hides the spinner so it does not stay up after a failure, then forwards the error.
        progressBar?.setVisibility(View.GONE)
        if (playerListener != null)
            playerListener!!.onPlayerError(e)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        if (playerListener != null) playerListener!!.onPositionDiscontinuity(reason)
    }

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
        if (playerListener != null)
            playerListener!!.onPlaybackParametersChanged(parameters)
    }

    /**
     * Timeline, track and loading events are received here but are neither handled nor forwarded.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any, reason: Int) {
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {

    }

    override fun onLoadingChanged(loading: Boolean) {

    }

    override fun onUpdateProgress(
        positioninMills: Long?,
        currentPositionPercent: Long,
        bufferedPosition: Long
    ) {
        // currentPositionPercent becomes the primary progress and bufferedPosition the secondary
        // progress, both narrowed to Int.
        timeline?.setProgress(currentPositionPercent.toInt())
        timeline?.setSecondaryProgress(bufferedPosition.toInt())
        // convert time into seconds to compare
        val second: Int? = if (positioninMills != null)
            (positioninMills / 1000).toInt()
        else
            null
        // For example, updates at 12345 ms and 12900 ms both give second 12. With lastSecond at
        // 11, only the first update notifies the listener, so the listener hears at most once per
        // distinct second; a null position sends nothing.
        if (second != null && lastSecond != second) {
            videoRunning = true
            lastSecond = second
            if (playerListener != null)
                playerListener!!.onUpdateProgress(
                    positioninMills,
                    currentPositionPercent,
                    bufferedPosition,
                    lastSecond
                )
        }
    }

/**
 * Is called when device rotates from portrait to landscape mode and vice versa.
 *
 * @param newOrientation
 */
override fun onOrientationChanged(newOrientation: Int) {
    // Landscape opens fullscreen only while videoRunning and not already fullscreen, and portrait
    // closes only when fullscreen; other orientation values change nothing.
    if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        if (videoRunning && !mExoPlayerFullscreen) {
            fullScreenToggle?.isChecked = true
            openFullscreenDialog()
        }
    } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
        if (mExoPlayerFullscreen) {
            fullScreenToggle?.isChecked = false
            closeFullscreenDialog()
        }
    }
}

/**
 * Must be called before any fullscreen switch, since opening and closing read activity.isFinishing
 * through !!.
 */
fun setActivity(activity: Activity) {
    this.activity = activity
}
}

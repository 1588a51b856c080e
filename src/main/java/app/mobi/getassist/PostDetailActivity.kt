/*
 * Shows one wall post with its media, like, follow and share actions and a paged comment list,
 * either from a WallContentData passed in the intent or fetched by post id and type. onCreate
 * binds views in initComponent, wires handlers in setListeners, and then runs setHeaderLayout,
 * setValues and fillCommentsList once dataItem is known. Each like, follow, comment-like,
 * comment-list or comment-post request runs in its own AsyncTask, and its onPostExecute writes the
 * result back into dataItem, the comment list or the adapter. Most handlers read the shared fields
 * dataItem, commentDataList, offsetLimit and commentsListAdapter, and the comment screen's text
 * and join flag are passed through companion fields.
 */
package app.mobi.getassist

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.mobi.getassist.adapters.GrapevinePostCommentsListAdapter
import app.mobi.getassist.baseclasses.GABaseAdapter
import app.mobi.getassist.baseclasses.YouTubeFailureRecoveryActivity
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.customuicontrols.CustomTextView
import app.mobi.getassist.customuicontrols.CustomTypefaces
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout
import app.mobi.getassist.customuicontrols.EditTextPlus
import app.mobi.getassist.customuicontrols.RoundedImageBorderView
import app.mobi.getassist.customuicontrols.TextViewPlus
import app.mobi.getassist.customuicontrols.WebViewCustom
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.GlobalMethods
import app.mobi.getassist.utils.LinkHandler
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.handlers.SocialShareHandler
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestServiceFactory
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogAlert
import app.mobi.getassist.ws.WSConstants
import app.mobi.getassist.ws.WSGenericResponse
import app.mobi.getassist.ws.data.GrapevineCommentData
import app.mobi.getassist.ws.data.WallContentData
import app.mobi.getassist.ws.response.WSCommentPostResponse
import app.mobi.getassist.ws.response.WSGetCommentsListResponse
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse
import app.mobi.getassist.ws.servicecaller.WSServiceCaller

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.joanzapata.iconify.fonts.FontAwesomeIcons

import io.reactivex.observers.DisposableSingleObserver

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

import mobi.zenlavex.PlayerListener
import mobi.zenlavex.VideoPlayer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Activity for a single post, and the listener for passcode dialog results. It is also the YouTube
 * initialization listener through its base class, since setValues passes this to
 * youTubeView.initialize.
 */
class PostDetailActivity : YouTubeFailureRecoveryActivity(), PasscodeDialogAlert.PasscodeListener {

    // Initialize Details Screen Components
    lateinit var restCaller: Caller

    /**
     * Root layout of the post body; setValues sets its background from the post's abuse flag.
     */
    lateinit var postDetailMainLayout: LinearLayout
    private lateinit var scrollViewPostDetail: ScrollView
    private lateinit var headerRelativeLayout: DialogHeaderRelativeLayout
    /**
     * userPhotoB and userPhotoM hold the same owner photo; setValues shows only one of them,
     * chosen by user_role.
     */
    private var userPhotoB: ImageView? = null
    private var userPhotoM: RoundedImageBorderView? = null
    /**
     * WebView with JavaScript enabled; setValues only hides it when the post has no YouTube video.
     */
    private var attachVideoFile: WebView? = null
    private lateinit var attachImgFile: ImageView
    /**
     * Player for uploaded video files; the lifecycle overrides forward to it, and all but onResume
     * dereference it with !!, so the layout must contain R.id.videoPlayer.
     */
    private var videoPlayerView: VideoPlayer? = null
    private lateinit var postUserName: TextViewPlus
    private lateinit var postDate: TextViewPlus
    private lateinit var postContentTitle: TextViewPlus
    lateinit var postContentDetails: TextViewPlus
    private lateinit var postLikeCount: TextViewPlus
    private lateinit var postCommentCount: TextViewPlus
    lateinit var postShareCount: TextViewPlus
    private lateinit var contentActionText: TextViewPlus
    private lateinit var discussionTitle: TextViewPlus
    private lateinit var discussionOwnerName: TextViewPlus
    private lateinit var discussionDate: TextViewPlus
    private lateinit var discussionImgFile: ImageView
    private lateinit var readMore: TextView
    private lateinit var rssFeedIcon: CustomTextView
    private lateinit var commentsListView: ListView
    lateinit var edtCommentContentText: EditTextPlus
    private lateinit var likeButton: Button
    private lateinit var followUnfollowButton: Button
    private lateinit var commentButton: Button
    private lateinit var shareButton: Button
    private lateinit var sendComment: CustomTextView
    private lateinit var normalPostUpperBody: LinearLayout
    private lateinit var discussionPostUpperBody: LinearLayout
    lateinit var filepasscodeLayout: View
    lateinit var fileNameTextView: TextView
    lateinit var lockIcon: TextView
    private lateinit var progressBar: ProgressBar

    /**
     * Set only on a fresh YouTube initialization; onBackPressed uses it to leave full screen.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private lateinit var youTubeView: YouTubePlayerView
    /**
     * Tracks the YouTube player's full-screen state through its fullscreen listener; onBackPressed
     * reads it to decide whether back leaves full screen or closes the screen.
     */
    var isYouTubePlayerFullScreen = false

    /**
     * Created only once dataItem is known, so the comment callbacks that dereference it with !!
     * must not run before that.
     */
    private var commentsListAdapter: GrapevinePostCommentsListAdapter? = null
    var dataItem:WallContentData? = null
    /**
     * Local copy of the loaded comments; it starts empty in initComponent, which sends the first
     * successful load down the first branch of setCommentDataList.
     */
    private var commentDataList: MutableList<GrapevineCommentData>? = null
    private var viewMoreButton: TextViewPlus? = null
    /**
     * Page size passed to the comment-list request; initComponent sets it to 10.
     */
    private var limitRange: Int = 0
    /**
     * Offset of the next comment page. setValues resets it to 0, and refreshCommentsList
     * recomputes it from the adapter count before each extra load.
     */
    private var offsetLimit: Int = 0
    /**
     * The share sheet currently shown; set to null on dismiss, so the share handlers expect it to
     * be showing when they run.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null

    private lateinit var socialShareHandler: SocialShareHandler
    /**
     * Behavior of the persistent R.id.bottom_sheet view; showBottomSheetDialog collapses it when
     * it is expanded.
     */
    private var mBehavior: BottomSheetBehavior<View>? = null

    /**
     * Both branches must end in setHeaderLayout, setValues and fillCommentsList, in that order,
     * because setValues uses headerRelativeLayout set up by setHeaderLayout, and the comment load
     * needs commentsListAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_detail_with_comments)
        // The intent must carry extras, since they are dereferenced with !! below.
        val extras = intent.extras
        restCaller = Caller(this)

        videoPlayerView = findViewById(R.id.videoPlayer)
        videoPlayerView?.onCreate(savedInstanceState)

        videoPlayerView?.setActivity(this)

        // getSerializable returns null when the key is missing, as with intents from newInstance;
        // that sends control to the fetch-by-id branch.
        dataItem = extras!!.getSerializable(EXTRAS_WALLCONTENTDATA) as WallContentData?

        initComponent()
        // Handlers are wired before dataItem may be known, and each of them dereferences dataItem,
        // so they rely on it having been set by the time they run.
        setListeners()

        if (dataItem == null) {

            val postid = extras.getString("postid")
            val postType = extras.getString("postType")

            // The progress overlay is hidden again in both onSuccess and onError.
            showTransparentProgress()

            restCaller.getPostDetails(CommonConstants.getUseridString(this@PostDetailActivity),
                                        postid, postType)

                    .subscribe(object : DisposableSingleObserver<ApiResponse<ArrayList<WallContentData>>>() {

                        override fun onSuccess(apiResponse: ApiResponse<ArrayList<WallContentData>>) {

                            hideTransparentProgress()

                            // Only the first post of a non-empty successful response is used; any
                            // other outcome shows the API's reason and leaves dataItem null.
                            if (apiResponse.isSuccess && !apiResponse.content.isNullOrEmpty()) {

                                this@PostDetailActivity.dataItem = if (apiResponse.content != null) apiResponse.content!![0] else null
                                // The adapter is built only after dataItem exists, because it
                                // receives that item.
                                commentsListAdapter = GrapevinePostCommentsListAdapter(this@PostDetailActivity, dataItem)

                                setHeaderLayout()
                                setValues()
                                fillCommentsList()

                            } else {
                                alertDialogManager.showAlertDialog(apiResponse.reason)
                            }
                        }

                        override fun onError(e: Throwable) {

                            hideTransparentProgress()

                            // restCaller turns the throwable into the text shown to the user.
                            alertDialogManager.showAlertDialog(restCaller.getErrorMessage(e))
                        }
                    })

        } else {

            commentsListAdapter = GrapevinePostCommentsListAdapter(this@PostDetailActivity, dataItem)
            setHeaderLayout()
            setValues()
            fillCommentsList()
        }
    }

    /**
     * Stops and then releases the video player after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayerView!!.stop()
        videoPlayerView!!.release()
    }

    /**
     * Pauses playback whenever the screen leaves the foreground.
     */
    public override fun onPause() {
        super.onPause()
        videoPlayerView!!.pause()
    }

    /**
     * Lets the video player store its playback state in the same bundle that onCreate passes back
     * to videoPlayerView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        videoPlayerView!!.onSaveInstanceState(outState)
    }

    /**
     * Resumes only a player that reports itself stopped; isStopped is dereferenced with !!, so the
     * player must return a non-null value.
     */
    public override fun onResume() {
        super.onResume()
        if (videoPlayerView != null && videoPlayerView!!.isStopped!!) {
            videoPlayerView!!.resume()
        }
    }
    /**
     * Called from setValues only when the post has a finished video file, just before prepare;
     * most callbacks are left empty.
     */
    private fun setupVideo() {
        videoPlayerView!!.setVisibilityEndtime(true)
        videoPlayerView!!.setPlayerListener(object : PlayerListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            }

            override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onUpdateProgress(positioninMills: Long?, currentPositionPercent: Long, bufferedPosition: Long, lastSecond: Int) {

            }
            // Locks the activity to landscape while the player is full screen and back to portrait
            // when it leaves.
            override fun onToggleFullScreen(fullScreen: Boolean) {
                requestedOrientation = if (!fullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                // Only source errors, such as an unreadable video URL, produce an alert; other
                // error types are ignored.
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    alertDialogManager.showAlertDialog(R.string.no_video_available_error)
                }

            }
        })
    }

    ///-- Header  Customize Method
    private fun setHeaderLayout() {
        // Must run before setValues, which calls setHeaderText on this field; on the fetch path
        // this happens only after the post arrives.
        headerRelativeLayout = findViewById<View>(R.id.headerDialogLayout) as DialogHeaderRelativeLayout
        headerRelativeLayout.showLeftHeaderLayout(true)
        headerRelativeLayout.showRightHeaderButton(true)
        headerRelativeLayout.setLeftText(getString(R.string.back))
        headerRelativeLayout.setLeftCallback(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        // The delete flag is always cleared here, so only the four abuse and block flags below can
        // make the options button appear.
        dataItem!!.isVisibleDelete = false


        // The right-hand options button is shown when any remaining moderation flag is set and
        // hidden when none is.
        if (dataItem!!.isVisibleDelete || dataItem!!.isVisibleReportAsAbuse || dataItem!!.isVisibleMarkAsAbuse || dataItem!!.isVisibleReportedAsAbuse || dataItem!!.isVisibleUserBlock
        ) {
            headerRelativeLayout.showRightHeaderButton(true)
        } else {
            headerRelativeLayout.showRightHeaderButton(false)
        }

        val txtOptionsBtn = findViewById<View>(R.id.headerRightBtn) as TextView
        txtOptionsBtn.text = ""
        // Passing 0 clears the button's background resource before the icon is drawn.
        txtOptionsBtn.setBackgroundResource(0) // remove prev background color code

        // Text View Icon
        CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_ellipsis_v, txtOptionsBtn, 22, ContextCompat.getColor(applicationContext, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal)

        // Header Event Listeners
        headerRelativeLayout.setRightCallback(HeaderRightClickListener(this))

    }

    /**
     * Binds every view and helper once; it must run before setListeners and setValues, which use
     * these lateinit fields.
     */
    private fun initComponent() {

        // Every comment request asks for up to 10 comments.
        limitRange = 10

        postUserName = findViewById<View>(R.id.postUserName) as TextViewPlus
        postDate = findViewById<View>(R.id.postDate) as TextViewPlus

        userPhotoB = findViewById(R.id.imgUserphotoB)
        userPhotoM = findViewById(R.id.imgUserphotoM)

        attachVideoFile = findViewById(R.id.attachWebFile)
        // JavaScript and a WebChromeClient let embedded web video play inside this WebView.
        attachVideoFile?.settings?.javaScriptEnabled = true
        attachVideoFile?.webChromeClient = WebChromeClient()
        attachImgFile = findViewById(R.id.wallPostImageView)

        postContentTitle = findViewById(R.id.postContentTitle)
        postContentDetails = findViewById(R.id.postContentDetails)

        postLikeCount = findViewById(R.id.postLikeCount)
        postCommentCount = findViewById(R.id.postCommentCount)
        postShareCount = findViewById(R.id.postShareCount)

        contentActionText = findViewById(R.id.contentActionText)

        discussionTitle = findViewById(R.id.discussionTitle)
        discussionOwnerName = findViewById(R.id.discussionOwner)
        discussionDate = findViewById(R.id.discussionDate)
        discussionImgFile = findViewById(R.id.imgDiscussion)

        normalPostUpperBody = findViewById(R.id.normalPostUpperBody)
        discussionPostUpperBody = findViewById(R.id.discussionPostUpperBody)

        likeButton = findViewById<View>(R.id.postLikeButton) as Button
        commentButton = findViewById<View>(R.id.postCommentButton) as Button
        shareButton = findViewById<View>(R.id.postShareButton) as Button
        followUnfollowButton = findViewById<View>(R.id.postfollowUnfollowButton) as Button

        viewMoreButton = findViewById<View>(R.id.textViewMoreBtn) as TextViewPlus

        sendComment = findViewById<View>(R.id.textSendComment) as CustomTextView
        edtCommentContentText = findViewById<View>(R.id.edtCommentContentText) as EditTextPlus
        scrollViewPostDetail = findViewById<View>(R.id.scrollViewPostDetail) as ScrollView
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        postDetailMainLayout = findViewById<View>(R.id.postDetailMainLayout) as LinearLayout


        // Empty on purpose, so the first successful comment load is treated as the initial fill.
        commentDataList = ArrayList()

        commentsListView = findViewById<View>(R.id.commentsListView) as ListView

        readMore = findViewById<View>(R.id.readMore) as TextView
        rssFeedIcon = findViewById<View>(R.id.rssIcon) as CustomTextView

        youTubeView = findViewById<View>(R.id.youtube_view) as YouTubePlayerView

        filepasscodeLayout = findViewById<View>(R.id.filepasscodeLayout)
        fileNameTextView = findViewById(R.id.fileNameTextView)
        lockIcon = findViewById(R.id.lockIcon)

        // BottomSheetBehavior.from requires R.id.bottom_sheet to be a child of a CoordinatorLayout
        // with a bottom sheet behavior.
        mBehavior = BottomSheetBehavior.from<View>(findViewById(R.id.bottom_sheet))

        socialShareHandler = SocialShareHandler(this)
    }

    /**
     * Handlers for the post actions; like, share and follow first refuse blocked users and then
     * archived communities with an alert.
     */
    private fun setListeners() {

        postContentDetails.setOnClickListener(PostContentDetailsClickListener(this))

        likeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dataItem!!.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else if (dataItem!!.isCommunityArchive) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                } else if (dataItem!!.isCommunityArchive && dataItem!!.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else {
                    // The request is the reverse of the current state: a post marked "yes" sends
                    // isLike=false, and any other value, including null, sends true.
                    if (dataItem!!.contentIsLike.equals("yes", ignoreCase = true))
                        likeUnlikePost(CommonConstants.getUseridString(this@PostDetailActivity), "" + dataItem!!.objectId, "" + dataItem!!.postId, dataItem!!.postType!!, false)
                    else
                        likeUnlikePost(CommonConstants.getUseridString(this@PostDetailActivity), "" + dataItem!!.objectId, "" + dataItem!!.postId, dataItem!!.postType!!, true)
                }
            }
        })

        commentButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Focusing the comment box and forcing the soft keyboard open lets the user type
                // at once.
                edtCommentContentText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })

        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dataItem!!.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else if (dataItem!!.isCommunityArchive) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                } else if (dataItem!!.isCommunityArchive && dataItem!!.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else {
                    showBottomSheetDialog(dataItem)
                }
            }
        })

        followUnfollowButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dataItem!!.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else if (dataItem!!.isCommunityArchive) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                } else if (dataItem!!.isCommunityArchive && dataItem!!.isCommunityUserBlocked) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else {
                    // The tag holds "follow" or "unfollow", set by updateActionCount and
                    // followUnfollowUpdate, and is sent unchanged as the action.
                    val action: String = v.tag as String
                    Follow_UnfollowDiscussionAsyncTask().execute(action)
                }
            }
        })

        attachImgFile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Opens the full-size image screen, passing the raw image URL under the "IMAGEURL"
                // key.
                val intent = Intent(this@PostDetailActivity, PhotoPopUpActivity::class.java)
                val bundle = Bundle()
                bundle.putString("IMAGEURL", dataItem!!.contentImgUrl)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        viewMoreButton!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Loads the next page of comments after the ones already shown.
                refreshCommentsList()
            }
        })

        sendComment.setOnClickListener(SendCommentClickListener(this))

        readMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Opens the in-app browser on the post's RSS feed URL, passed under the "url" key.
                val intent = Intent(this@PostDetailActivity, WebViewCustom::class.java)

                val bundle = Bundle()
                bundle.putString("url", dataItem!!.rssfeed_url)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        filepasscodeLayout.setOnClickListener(FilePasscodeClickListener(this))
    }

    /**
     * Set Values to the comfonents
     */

    private fun setValues() {

        // Reported posts get their own background color; all others use the app background.
        if (dataItem!!.isReportedAsAbuse) {
            postDetailMainLayout.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorAbusePostBackground))
        } else {
            postDetailMainLayout.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorAppBackground))
        }
        postUserName.text = dataItem!!.postOwner
        // The post date and title are refreshed on every call, before the discussion branch may
        // overwrite the header text.
        postDate.text = Util.formatDateLong(dataItem!!.createdAtDate)
        headerRelativeLayout.setHeaderText(dataItem!!.postTitle)

        if (dataItem!!.contentTitle != null) {
            if (dataItem!!.contentTitle!!.isNotEmpty()) {
                postContentTitle.text = dataItem!!.contentTitle
                postContentTitle.visibility = View.VISIBLE
            } else
                postContentTitle.visibility = View.GONE
        } else
            postContentTitle.visibility = View.GONE

        if (dataItem!!.contentDetails != null) {
            if (dataItem!!.contentDetails!!.isNotEmpty()) {
                val text = dataItem!!.contentDetails
                // Details that form a valid URL are drawn in the link color and underlined; plain
                // text uses the title color.
                if (LinkHandler.IsValidUrl(text)) {
                    postContentDetails.setTextColor(ContextCompat.getColor(this, R.color.url_color))
                    postContentDetails.text = text
                    // Assigning paintFlags replaces all flags instead of adding one, so this line
                    // sets underline alone and the else branch sets anti-alias alone.
                    postContentDetails.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                } else {
                    postContentDetails.setTextColor(ContextCompat.getColor(this, R.color.title_color))
                    postContentDetails.text = text
                    postContentDetails.paintFlags = Paint.ANTI_ALIAS_FLAG
                }
                postContentDetails.visibility = View.VISIBLE
            } else
                postContentDetails.visibility = View.GONE
        } else
            postContentDetails.visibility = View.GONE

        if (dataItem!!.content_action_text != null) {
            if (dataItem!!.content_action_text!!.isNotEmpty()) {
                contentActionText.visibility = View.VISIBLE
                contentActionText.text = dataItem!!.content_action_text
            } else
                contentActionText.visibility = View.GONE
        } else
            contentActionText.visibility = View.GONE

        // Discussion posts and discussion shares swap the normal upper body for the discussion one
        // and show follow instead of like.
        if (dataItem!!.objectModel == "Discussion" || dataItem!!.objectModel == "Discussion_Share") {
            likeButton.visibility = View.GONE
            followUnfollowButton.visibility = View.VISIBLE

            normalPostUpperBody.visibility = View.GONE
            discussionPostUpperBody.visibility = View.VISIBLE

            // The title moves into discussionTitle, so the plain title view is hidden even when it
            // has text.
            postContentTitle.visibility = View.GONE

            discussionTitle.text = dataItem!!.contentTitle
            discussionOwnerName.text = "By ${dataItem!!.postOwner}"
            discussionDate.text = "On ${Util.formatDateLong(dataItem!!.createdAtDate)}"
            headerRelativeLayout.setHeaderText(dataItem!!.postTitle + " - " + dataItem!!.discussionType)

            loadImageAsync(discussionImgFile, dataItem!!.discussionImageUrl, R.drawable.member_discussion)
        } else {
            likeButton.visibility = View.VISIBLE

            normalPostUpperBody.visibility = View.VISIBLE
            discussionPostUpperBody.visibility = View.GONE
            followUnfollowButton.visibility = View.GONE

            // This makes the title visible again even if the check above hid it for being empty or
            // null.
            postContentTitle.visibility = View.VISIBLE
        }

        // Role 1 shows the owner's photo in the bordered view, and every other role uses the plain
        // ImageView.
        if (dataItem!!.user_role == 1) {
            userPhotoB!!.visibility = View.GONE
            userPhotoM!!.visibility = View.VISIBLE

            loadImageAsync(userPhotoM as ImageView, dataItem!!.postOwnerImgUrl, R.drawable.avatar)
        } else {
            userPhotoM!!.visibility = View.GONE
            userPhotoB!!.visibility = View.VISIBLE

            loadImageAsync(userPhotoB, dataItem!!.postOwnerImgUrl, R.drawable.avatar)
        }

        // hasImage is compared case-insensitively, so "YES" also shows the image; null and any
        // other value hide it.
        if (dataItem!!.hasImage != null) {
            if (dataItem!!.hasImage.equals("yes", ignoreCase = true)) {
                attachImgFile.visibility = View.VISIBLE
                var url = dataItem!!.contentImgUrl as String
                url = url.replace("\\s".toRegex(), "%20")
                if (!url.contains("http")) {
                    url = "http:$url"
                }
                loadImageAsync(attachImgFile, url, R.drawable.image_placeholder)
            } else
                attachImgFile.visibility = View.GONE
        } else
            attachImgFile.visibility = View.GONE

        if (dataItem!!.hasVideo != null) {
            if (dataItem!!.hasVideo.equals("yes", ignoreCase = true)) {
                // initialize is asynchronous; the player is shown and the video loaded later in
                // onInitializationSuccess.
                youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this)
            } else
                attachVideoFile!!.visibility = View.GONE
        } else
            attachVideoFile!!.visibility = View.GONE

        // An uploaded video file is handled apart from the YouTube check, and a missing or
        // non-"yes" flag changes nothing here.
        if (dataItem!!.has_video_file != null) {
            if (dataItem!!.has_video_file.equals("yes", ignoreCase = true)) {
                // A thumbnail URL containing "videoprocessing" means the video is not ready yet,
                // so only the thumbnail is shown, in the attachment image view.
                if ((dataItem!!.postVideoThumb as String).contains("videoprocessing")) {
                    attachImgFile.visibility = View.VISIBLE
                    var url = dataItem!!.postVideoThumb as String
                    url = url.replace("\\s".toRegex(), "%20")
                    if (!url.contains("http")) {
                        url = "http:$url"
                    }
                    loadImageAsync(attachImgFile, url, R.drawable.image_placeholder)
                } else {
                    // The listener is attached before prepare so the player's callbacks reach it
                    // from the start.
                    setupVideo()
                    videoPlayerView!!.visibility=View.VISIBLE
                    Timber.e("PostDetail Video Url" + dataItem!!.contentVideoFileUrl)
                    val videoFilePath = dataItem!!.contentVideoFileUrl as String
                    videoPlayerView!!.prepare(videoFilePath)
               }
            }

        }

        if (dataItem!!.hasAttachment != null) {
            if (dataItem!!.hasAttachment.equals("yes", ignoreCase = true)) {

                filepasscodeLayout.visibility = View.VISIBLE
                fileNameTextView.text = dataItem!!.fileName()

                // The lock icon appears only when hasFilePassword returns "true", in any letter
                // case.
                if (dataItem!!.hasFilePassword().equals("true", ignoreCase = true)) {
                    lockIcon.visibility = View.VISIBLE
                } else {
                    lockIcon.visibility = View.GONE
                }

            } else filepasscodeLayout.visibility = View.GONE
        } else filepasscodeLayout.visibility = View.GONE

        // Archived communities and blocked users cannot comment, so the input box and the send
        // control are both disabled.
        if (dataItem!!.isCommunityArchive) {
            edtCommentContentText.isEnabled = false
            sendComment.isEnabled = false
        } else if (dataItem!!.isCommunityUserBlocked) {
            edtCommentContentText.isEnabled = false
            sendComment.isEnabled = false
        } else {
            edtCommentContentText.isEnabled = true
            sendComment.isEnabled = true
        }

        // rssfeed_url is dereferenced only when isRssFeed is true, because && short-circuits.
        if (dataItem!!.isRssFeed && dataItem!!.rssfeed_url!!.length != 0) {
            rssFeedIcon.visibility = View.VISIBLE
            readMore.visibility = View.VISIBLE
            // Both branches reset paging to the first page and refresh the counters and action
            // buttons.
            offsetLimit = 0
            updateActionCount()
        } else {
            readMore.visibility = View.GONE
            rssFeedIcon.visibility = View.GONE
            offsetLimit = 0
            updateActionCount()
        }

    }

    /**
     * Works out the next page offset from the number of comments already in the adapter and then
     * requests it.
     */
    private fun refreshCommentsList() {

        if (commentsListAdapter != null) {
            if (commentsListAdapter!!.count > 0) {

                if (commentsListAdapter!!.count > 10) {
                    // count / 10f * 10f gives back the count itself, so 15 comments give offset 15
                    // and 23 give 23.
                    offsetLimit = ((commentsListAdapter!!.count / 10f) * 10f).toInt()
                } else if (commentsListAdapter!!.count == 10)
                    // Exactly 10 loaded comments give offset 10; fewer than 10, or no adapter,
                    // keep or reset offset 0, which asks for the first page again.
                    offsetLimit = commentsListAdapter!!.count
                else
                    offsetLimit = 0
            }
        }

        fillCommentsList()
    }

    /**
     * Starts one background request; the result reaches setCommentDataList only on success.
     */
    private fun fillCommentsList() {
        GetCommentsListAsyncTask().execute()
    }

    /**
     * Refreshes the count labels and the like and follow buttons from dataItem; it is called after
     * setValues and after every local like toggle.
     */
    private fun updateActionCount() {
        // Above 1 the count uses the plural label with a space; exactly 1 uses the singular label.
        if (dataItem!!.contentLikeCount > 1) {
            postLikeCount.visibility = View.VISIBLE
            postLikeCount.text = dataItem!!.contentLikeCount.toString() + " " + resources.getString(R.string.likes)
        } else if (dataItem!!.contentLikeCount == 1) {
            postLikeCount.visibility = View.VISIBLE
            postLikeCount.text = dataItem!!.contentLikeCount.toString() + resources.getString(R.string.like)
        } else {
            // A zero or negative like count is stored as 0 and its label hidden, so later toggles
            // start from 0.
            dataItem!!.contentLikeCount = 0
            postLikeCount.visibility = View.GONE
        }

        if (dataItem!!.contentCommentCount > 1) {
            postCommentCount.visibility = View.VISIBLE
            postCommentCount.text = dataItem!!.contentCommentCount.toString() + " " + resources.getString(R.string.comments)
        } else if (dataItem!!.contentCommentCount == 1) {
            postCommentCount.visibility = View.VISIBLE
            postCommentCount.text = dataItem!!.contentCommentCount.toString() + resources.getString(R.string.comment)
        } else
            postCommentCount.visibility = View.GONE

        // Posts from a privacy-1 community cannot be shared, so both the share button and its
        // count are hidden.
        if (dataItem!!.communityPrivacy == 1) {
            shareButton.visibility = View.GONE
            postShareCount.visibility = View.GONE

        } else {
            shareButton.visibility = View.VISIBLE
            if (dataItem!!.shareCount > 1) {
                postShareCount.visibility = View.VISIBLE

                postShareCount.text = dataItem!!.shareCount.toString() + resources.getString(R.string.share)
            } else if (dataItem!!.shareCount == 1) {
                postShareCount.visibility = View.VISIBLE
                postShareCount.text = dataItem!!.shareCount.toString() + resources.getString(R.string.share)
            } else
                postShareCount.visibility = View.GONE
        }

        if (dataItem!!.contentIsLike != null) {
            // A "yes" post shows Unlike with a filled thumb icon; any other value, including null,
            // shows Like with an outline icon.
            if (dataItem!!.contentIsLike.equals("yes", ignoreCase = true)) {
                if (!likeButton.isEnabled) {
                    likeButton.isEnabled = true
                }
                likeButton.text = resources.getString(R.string.unlike)
                CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_thumbs_up, likeButton, 18, ContextCompat.getColor(applicationContext, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal)
            } else {
                if (!likeButton.isEnabled) {
                    likeButton.isEnabled = true
                }
                likeButton.text = resources.getString(R.string.like)
                CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_thumbs_o_up, likeButton, 18, ContextCompat.getColor(applicationContext, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal)
            }

        } else {
            if (!likeButton.isEnabled) {
                likeButton.isEnabled = true
            }
            likeButton.text = resources.getString(R.string.like)
            CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_thumbs_o_up, likeButton, 18, ContextCompat.getColor(applicationContext, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal)

        }

        // The tag set here is the action the follow button sends next: a followed discussion gets
        // "unfollow".
        if (dataItem!!.isDiscussionIsFollow) {
            if (!followUnfollowButton.isEnabled) {
                followUnfollowButton.isEnabled = true
            }
            followUnfollowButton.text = resources.getString(R.string.unfollow)
            followUnfollowButton.tag = "unfollow"
        } else {
            if (!followUnfollowButton.isEnabled) {
                followUnfollowButton.isEnabled = true
            }
            followUnfollowButton.text = resources.getString(R.string.follow)
            followUnfollowButton.tag = "follow"
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_post_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The settings item is consumed without any action; every other item goes to the default
        // handling.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)

    }

    /**
     * Copies the request values onto a new task before starting it; the task ignores its execute
     * parameters.
     */
    private fun likeUnlikePost(userId: String, objectId: String, postId: String, postType: String, isLike: Boolean) {
        val wallPostLikeUnlike = WallPostLikeUnlikeTask()
        wallPostLikeUnlike.userId = userId
        wallPostLikeUnlike.objectId = objectId
        wallPostLikeUnlike.postId = postId
        wallPostLikeUnlike.postType = postType
        wallPostLikeUnlike.isLike = isLike
        wallPostLikeUnlike.execute()
    }

    //-------------------------------------------------------------------------------------------------
//Like_Unlike Wall Post API

    private inner class WallPostLikeUnlikeTask : AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse>() {
        /**
         * Request values are set by likeUnlikePost before execute and read on the background
         * thread.
         */
        var userId: String? = null
        var objectId: String? = null
        var postId: String? = null
        var postType: String? = null
        var isLike: Boolean = false

        override fun onPreExecute() {
            showTransparentProgress()
        }

        /**
         * Builds the shared service caller for this activity and sends the like or unlike request.
         */
        override fun doInBackground(vararg params: String): WSGrapevineWallPostLikeUnlikeResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(this@PostDetailActivity)
            wsServiceCaller.startConnectivityMonitoring(this@PostDetailActivity)
            wsServiceCaller.setLOGTAG(LOGTAG)
            return wsServiceCaller
                    .grapevineLikeUnlike(userId, objectId, postId, postType, isLike)
        }

        override fun onPostExecute(responseData: WSGrapevineWallPostLikeUnlikeResponse) {
            hideTransparentProgress()
            when (responseData.responseCode) {
                WSConstants.WSResponseCodes.WSResponseSuccess -> {
                    // postId came from "" + dataItem.postId, so it parses back to the same Int
                    // that likeUnlikeUpdate compares with.
                    likeUnlikeUpdate(Integer.parseInt(postId!!))
                    // Sets the shared flag that tells other screens the post data changed.
                    CommonConstants.isNewPost = true
                }
                // Each failure code shows its own alert, and unknown codes are ignored.
                WSConstants.WSResponseCodes.WSResponseNoConnectivity -> alertDialogManager
                        .showAlertDialog(resources.getString(R.string.communicationError),
                                resources
                                        .getString(R.string.communicationErrorMessage),
                                false)
                WSConstants.WSResponseCodes.WSResponseInvalid -> alertDialogManager
                        .showAlertDialog(resources
                                .getString(R.string.app_name), responseData
                                .message, false)
                WSConstants.WSResponseCodes.WSResponseException -> alertDialogManager
                        .showAlertDialog(resources.getString(R.string.error),
                                "" + responseData.exception.message, false)
                else -> {}
            }
        }
    }

    /**
     * Opens the given URL with whatever app handles ACTION_VIEW for it.
     */
    override fun onGetSignUrl(potentialSignUrl: String) {
        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(potentialSignUrl))
        startActivity(intent)
    }

    /**
     * The local state is flipped instead of read from the server: a liked post with 5 likes
     * becomes unliked with 4, and an unliked post with 5 becomes liked with 6.
     */
    private fun likeUnlikeUpdate(postId: Int) {
        if (postId == dataItem!!.postId) {
            if (dataItem!!.contentIsLike.equals("yes", ignoreCase = true)) {
                dataItem!!.contentIsLike = "no"
                // Unliking never takes the count below 0; for example 0 stays 0.
                if (dataItem!!.contentLikeCount > 0) {
                    dataItem!!.contentLikeCount = dataItem!!.contentLikeCount - 1
                }
            } else {
                dataItem!!.contentIsLike = "yes"
                if (dataItem!!.contentLikeCount >= 0) {
                    dataItem!!.contentLikeCount = dataItem!!.contentLikeCount + 1
                }
            }
        }

        // Runs even when the ids differ, so the labels are always redrawn.
        updateActionCount()
    }

    //-------------------------------------------------------------------------------------------------
    //Follow_Unfollow Discussion API

    private inner class Follow_UnfollowDiscussionAsyncTask : AsyncTask<String, Void, WSGenericResponse>() {
        /**
         * Set from params[0] in doInBackground and read again in onPostExecute to update the
         * button.
         */
        var action: String? = null

        override fun onPreExecute() {
            showTransparentProgress()
        }

        override fun doInBackground(vararg params: String): WSGenericResponse {
            action = params[0]
            val wsServiceCaller = WSServiceCaller.getInstance(this@PostDetailActivity)
            wsServiceCaller.startConnectivityMonitoring(this@PostDetailActivity)
            wsServiceCaller.setLOGTAG(LOGTAG)

            return wsServiceCaller
                    .followUnFollowDiscussion(CommonConstants.getUseridString(this@PostDetailActivity), "" + dataItem!!.discussionId, action)
        }


        override fun onPostExecute(responseData: WSGenericResponse) {
            hideTransparentProgress()
            when (responseData.responseCode) {
                WSConstants.WSResponseCodes.WSResponseSuccess -> {
                    // The button and dataItem change only after the server confirms the action.
                    followUnfollowUpdate(action)
                    CommonConstants.isNewPost = true
                }
                WSConstants.WSResponseCodes.WSResponseNoConnectivity -> alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
                WSConstants.WSResponseCodes.WSResponseInvalid -> alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.getUnmappedValueAsString("message"), false)
                WSConstants.WSResponseCodes.WSResponseException -> alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
                else -> {}
            }
        }
    }

    private fun followUnfollowUpdate(action: String?) {
        // Only the exact string "follow" marks the discussion followed; any other action,
        // including null, marks it unfollowed.
        if (action == "follow") {
            followUnfollowButton.text = resources.getString(R.string.unfollow)
            followUnfollowButton.tag = "unfollow"
            // Keeps dataItem in step with the button, so updateActionCount sets the same tag
            // later.
            dataItem!!.setDiscussionIsFollow(true)

        } else {
            followUnfollowButton.text = resources.getString(R.string.follow)
            followUnfollowButton.tag = "follow"
            dataItem!!.setDiscussionIsFollow(false)

        }
    }

    //-------------------------------------------------------------------------------------------------
//Comment Wall Post API
    private inner class GetCommentsListAsyncTask : AsyncTask<Void, Void, WSGetCommentsListResponse>() {

        /**
         * The inline progress bar is used here, so the rest of the screen stays usable while
         * comments load.
         */
        override fun onPreExecute() {
            progressBar.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg params: Void): WSGetCommentsListResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(this@PostDetailActivity)
            wsServiceCaller.startConnectivityMonitoring(this@PostDetailActivity)
            wsServiceCaller.setLOGTAG(LOGTAG)
            // offsetLimit and limitRange are read when the request runs, so changes made before
            // execute are used.
            return wsServiceCaller.getGrapevineCommentsList(offsetLimit, dataItem!!.commentWallId, dataItem!!.postType, CommonConstants.getUseridString(this@PostDetailActivity), limitRange)
        }

        override fun onPostExecute(responseData: WSGetCommentsListResponse) {
            progressBar.visibility = View.GONE

            when (responseData.responseCode) {
                // Only a successful response changes the list; failures show an alert and keep the
                // comments already shown.
                WSConstants.WSResponseCodes.WSResponseSuccess -> setCommentDataList(responseData.commentDataList)
                WSConstants.WSResponseCodes.WSResponseNoConnectivity -> alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
                WSConstants.WSResponseCodes.WSResponseInvalid -> alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.message, false)
                WSConstants.WSResponseCodes.WSResponseException -> alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
                else -> {}
            }
        }
    }

    /**
     * Orders comments by createdAtDate ascending, so the oldest comes first.
     */
    inner class CommentDateComparator : Comparator<GrapevineCommentData> {
        override fun compare(lhs: GrapevineCommentData, rhs: GrapevineCommentData): Int {
            return lhs.createdAtDate.compareTo(rhs.createdAtDate)
        }
    }

    /**
     * Merges a page of comments into the list. The first page fills an empty list, later pages are
     * merged by offset, and a reload at offset 0 replaces the list. Then the view-more button is
     * updated.
     */
    private fun setCommentDataList(commentsList: MutableList<GrapevineCommentData>?) {

        // First load: the sorted response becomes commentDataList and the adapter's data, and the
        // adapter is attached to the list view. An empty response leaves the list view with no
        // adapter.
        if (commentDataList != null && commentDataList!!.size == 0) {
            if (commentsList != null && commentsList.size != 0) {
                Collections.sort(commentsList, CommentDateComparator())
                commentDataList = commentsList
                commentsListAdapter!!.setCommentDataList(commentsList)

                commentsListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                    override fun onLikeUnlikeButtonPressedEvent(userId: String, objectId: String, postId: String, postType: String, isLike: Boolean, dataItem: WallContentData?) {
                        // Comment like taps from the adapter go through LikeUnlikeComment to the
                        // comment like task.
                        LikeUnlikeComment(userId, objectId, postId, postType, isLike)
                    }

                    override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {

                        // The option-menu callback reloads the comments unless the item is marked
                        // as abuse or its owner is blocked.
                        if (!dataItem.isPostOwnrBlockedByUser && !dataItem.isMarkedAsAbuse) {
                            refreshCommentsList()
                        }
                    }

                    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {

                    }
                })
                commentsListView.adapter = commentsListAdapter
                // The ListView sits inside a ScrollView, so its height is set to fit every row.
                setListViewHeightBasedOnChildren(commentsListView)
            }
        } else if (offsetLimit > 0) {
            if (commentsList != null && commentsList.size != 0) {
                for (data in commentsList) {
                    if (commentDataList!!.contains(data)) {

                        commentDataList!!.remove(data)
                        commentDataList!!.add(data)
                    } else
                        commentDataList!!.add(data)
                }

                Collections.sort(commentDataList!!, CommentDateComparator())

                commentsListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                    override fun onLikeUnlikeButtonPressedEvent(userId: String, objectId: String, postId: String, postType: String, isLike: Boolean, dataItem: WallContentData?) {
                        LikeUnlikeComment(userId, objectId, postId, postType, isLike)
                    }

                    override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {

                        if (!dataItem.isPostOwnrBlockedByUser && !dataItem.isMarkedAsAbuse) {
                            refreshCommentsList()
                        }
                    }

                    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {

                    }
                })
                // The adapter is only notified here; it is not given the merged list again.
                commentsListAdapter!!.notifyDataSetChanged()
                commentsListView.smoothScrollToPosition(0)
                setListViewHeightBasedOnChildren(commentsListView)
            } else
                Toast.makeText(this, "No more comments found.", Toast.LENGTH_LONG).show()
        } else {
            if (offsetLimit == 0 && commentsList != null && commentsList.size != 0) {
                // If the reloaded page is as long as the cached list, it is treated as nothing
                // new; a page of 10 against 10 cached gives the toast.
                if (commentDataList != null && commentDataList!!.size == commentsList.size) {
                    Toast.makeText(this, "No more comments found.", Toast.LENGTH_LONG).show()
                } else {
                    // Otherwise the cached list is replaced by the response, and the date-sorted
                    // response is passed to the adapter.
                    commentDataList!!.clear()
                    commentDataList!!.addAll(commentsList)
                    Collections.sort(commentsList, CommentDateComparator())
                    commentsListAdapter!!.refreshCommentDataList(commentsList)
                    setListViewHeightBasedOnChildren(commentsListView)
                }
            }
        }

        // With 10 of 25 comments loaded the view-more button shows; with 25 of 25 it hides. If
        // more are loaded than the count, the button keeps its current state.
        if (commentDataList != null) {
            if (commentDataList!!.size > 0) {
                if (commentDataList!!.size == dataItem!!.contentCommentCount)
                    viewMoreButton!!.visibility = View.GONE
                else if (commentDataList!!.size < dataItem!!.contentCommentCount)
                    viewMoreButton!!.visibility = View.VISIBLE
            } else
                viewMoreButton!!.visibility = View.GONE
        } else
            viewMoreButton!!.visibility = View.GONE

    }

    /**
     * Gives a ListView inside a ScrollView a fixed height, the sum of its measured rows plus a
     * margin, so that all rows show.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        // With no adapter there is nothing to measure and the height is left unchanged.
        val listAdapter = listView.adapter ?: // pre-condition
            return
        var totalHeight = (listView.paddingTop + listView.paddingBottom)
        // Rows are measured at most as wide as the list; before the first layout listView.width
        // can be 0.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.AT_MOST)

        for (i in 0 until listAdapter.count) {
            // getView is called with no view to reuse, so each row is inflated fresh for
            // measuring.
            val listItem = listAdapter.getView(i, null, listView)
            if (listItem != null) {
                // This next line is needed before you call measure or else you
                // won't get measured height at all. The listitem needs to be
                // drawn
                // first to know the height.
                listItem.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // A height spec of 0 is UNSPECIFIED, so each row reports its full wrap-content
                // height.
                listItem.measure(desiredWidth, 0)
                totalHeight += listItem.measuredHeight
            }
        }

        val params = listView.layoutParams
        // The margin adds dividerHeight + 2 for each row plus ten more; 3 rows of 100 px with no
        // padding and a 1 px divider give 300 + 3 * 13 = 339.
        params.height = totalHeight + (listView.dividerHeight + 2) * (listAdapter.count + 10)

        listView.layoutParams = params
        listView.requestLayout()

    }

    /**
     * Adds a newly posted comment from the response to the list and scrolls the page down to it.
     */
    private fun refreshCommentDataList(commentsList: List<GrapevineCommentData>?) {

        if (commentsList != null && commentsList.isNotEmpty()) {

            val attachedAdapter = commentsListView.adapter as GrapevinePostCommentsListAdapter?

            val cmntData = commentsList[0]
            // The new comment starts with no likes, marked unliked, and timestamped now on the
            // device instead of with a server time.
            cmntData.likeCommentCount = 0
            cmntData.commentIsLike = "no"
            val currentTime = Calendar.getInstance()
            cmntData.createdAtDate = currentTime.time

            if (attachedAdapter != null) {
                // Only the first comment of the response is added when an adapter is already
                // attached.
                attachedAdapter.addPostData(commentsList[0])
                attachedAdapter.notifyDataSetChanged()
                setListViewHeightBasedOnChildren(commentsListView)
                // Posting the scroll lets it run after the relayout that the height change
                // requests.
                scrollViewPostDetail.post(Runnable { scrollViewPostDetail.fullScroll(View.FOCUS_DOWN) })

            } else {
                commentsListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                    override fun onLikeUnlikeButtonPressedEvent(userId: String, objectId: String, postId: String, postType: String, isLike: Boolean, dataItem: WallContentData?) {
                        LikeUnlikeComment(userId, objectId, postId, postType, isLike)
                    }

                    override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {

                        if (!dataItem.isPostOwnrBlockedByUser && !dataItem.isMarkedAsAbuse) {
                            refreshCommentsList()
                        }
                    }

                    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {

                    }
                })
                // With no adapter attached yet, the whole response becomes the adapter's data.
                commentsListAdapter!!.commentDataList = commentsList
                commentsListView.adapter = commentsListAdapter
                setListViewHeightBasedOnChildren(commentsListView)
            }
        }
    }

    // Grapevine Post Comment LikeUnlike

    fun LikeUnlikeComment(userId: String, postCommentId: String, postId: String, postType: String, isLike: Boolean) {
        val grapevineCommentLikeUnlike = GrapevineCommentLikeUnlikeTask()
        grapevineCommentLikeUnlike.userId = userId
        grapevineCommentLikeUnlike.postCommentId = postCommentId
        grapevineCommentLikeUnlike.postId = postId
        grapevineCommentLikeUnlike.postType = postType
        grapevineCommentLikeUnlike.isLike = isLike
        grapevineCommentLikeUnlike.execute()
    }


    /**
     * Sends a comment like or unlike with no progress overlay; on success the matching comment is
     * toggled locally.
     */
    private inner class GrapevineCommentLikeUnlikeTask : AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse>() {
        var userId: String? = null
        var postCommentId: String? = null
        var postId: String? = null
        var postType: String? = null
        var isLike: Boolean = false

        override fun doInBackground(vararg params: String): WSGrapevineWallPostLikeUnlikeResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(this@PostDetailActivity)
            wsServiceCaller.startConnectivityMonitoring(this@PostDetailActivity)
            wsServiceCaller.setLOGTAG(LOGTAG)
            return wsServiceCaller.grapevineCommentLikeUnLike(userId, postCommentId, postId, postType, isLike)
        }

        override fun onPostExecute(responseData: WSGrapevineWallPostLikeUnlikeResponse) {
            when (responseData.responseCode) {
                // postCommentId must be a numeric string, since it is parsed to Int and matched
                // against comment ids.
                WSConstants.WSResponseCodes.WSResponseSuccess -> updateLikeUnlikeCount(Integer.parseInt(postCommentId!!))
                WSConstants.WSResponseCodes.WSResponseNoConnectivity -> alertDialogManager
                        .showAlertDialog(resources.getString(R.string.communicationError),
                                resources
                                        .getString(R.string.communicationErrorMessage),
                                false)
                WSConstants.WSResponseCodes.WSResponseInvalid -> alertDialogManager
                        .showAlertDialog(resources
                                .getString(R.string.app_name), responseData
                                .message, false)
                WSConstants.WSResponseCodes.WSResponseException -> alertDialogManager
                        .showAlertDialog(resources.getString(R.string.error),
                                "" + responseData.exception.message, false)
                else -> {}
            }
        }

    }

    /**
     * Requires an attached comment adapter, since the cast to a non-null type fails otherwise.
     */
    private fun updateLikeUnlikeCount(postCommentId: Int) {

        val commentsListAdapter = commentsListView.adapter as GrapevinePostCommentsListAdapter

        for (grapevineCommentData in commentsListAdapter.commentDataList) {

            // Every comment with the matching id is flipped: "yes" with 3 likes becomes "no" with
            // 2, and anything else becomes "yes" with one more like.
            if (postCommentId == grapevineCommentData.commentId) {
                if (grapevineCommentData.commentIsLike.equals("yes", ignoreCase = true)) {
                    grapevineCommentData.commentIsLike = "no"
                    // Unliking never takes the count below 0.
                    if (grapevineCommentData.likeCommentCount > 0) {
                        grapevineCommentData.likeCommentCount = grapevineCommentData.likeCommentCount - 1
                    }
                } else {
                    grapevineCommentData.commentIsLike = "yes"
                    if (grapevineCommentData.likeCommentCount >= 0) {
                        grapevineCommentData.likeCommentCount = grapevineCommentData.likeCommentCount + 1
                    }
                }
            }
        }

        // One notify after the loop redraws every changed row.
        commentsListAdapter.notifyDataSetChanged()

    }

    // when tapping Comment Button
    inner class CommentPostAsyncTask : AsyncTask<Void, Void, WSCommentPostResponse>() {
        /**
         * Both values are copied when the task is created, so later changes to the companion
         * fields do not reach this request.
         */
        private val commentText = postContent
        private val commentJoinFlag = jointFlag

        override fun onPreExecute() {
            progressBar.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg params: Void): WSCommentPostResponse {
            val wsServiceCaller = WSServiceCaller.getInstance(this@PostDetailActivity)
            wsServiceCaller.startConnectivityMonitoring(this@PostDetailActivity)
            wsServiceCaller.setLOGTAG(LOGTAG)
            // Uses the companion's postContent and jointFlag as they were when this task was made,
            // just before execute().
            return wsServiceCaller.postGrapevineComment(commentText, dataItem!!.communityId, commentJoinFlag, dataItem!!.commentWallId, dataItem!!.postType, CommonConstants.getUseridString(this@PostDetailActivity))

        }

        override fun onPostExecute(responseData: WSCommentPostResponse) {
            progressBar.visibility = View.GONE

            when (responseData.responseCode) {
                WSConstants.WSResponseCodes.WSResponseSuccess -> {
                    // The posted comment is appended before the counters change, so the list
                    // updates even if the count label lags.
                    refreshCommentDataList(responseData.commentDataList)
                    dataItem!!.isCommunityMember = true

                    val commentList = responseData.commentDataList
                    if (commentList != null && commentList.size > 0) {
                        dataItem!!.commentList = commentList
                    }
                    // The count label is refreshed here directly, always with the plural label,
                    // without calling updateActionCount.
                    dataItem!!.contentCommentCount = dataItem!!.contentCommentCount + 1
                    postCommentCount.text = dataItem!!.contentCommentCount.toString() + " " + resources.getString(R.string.comments)
                    postCommentCount.visibility = View.VISIBLE

                    // Shared flags tell other screens that the post and its community need
                    // refreshing.
                    CommonConstants.isNewPost = true
                    CommonConstants.isCommunityDetailRefreshed = true
                    // A join flag of 1 also marks the community as joined for other screens.
                    if (commentJoinFlag == 1) {
                        CommonConstants.isCommunityJoined = true
                    }
                }
                WSConstants.WSResponseCodes.WSResponseNoConnectivity -> alertDialogManager
                        .showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
                WSConstants.WSResponseCodes.WSResponseInvalid -> alertDialogManager
                        .showAlertDialog(resources.getString(R.string.app_name), responseData.message, false)
                WSConstants.WSResponseCodes.WSResponseException -> alertDialogManager
                        .showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
                else -> {}
            }
        }
    }

    /**
     * Gives the base class the same YouTube view that setValues initializes.
     */
    override fun getYouTubePlayerProvider(): YouTubePlayer.Provider {
        return findViewById<View>(R.id.youtube_view) as YouTubePlayerView
    }


    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // A restored player is left as it is; only a fresh one is kept, shown and given the video.
        if (!wasRestored) {
            youTubePlayer = player
            youTubeView.visibility = View.VISIBLE
            // The video id is taken from the post's video URL by GlobalMethods.getId and loaded at
            // once.
            val videoId: String? = GlobalMethods.getId(dataItem!!.contentVideoUrl)
            player.loadVideo(videoId)
            // Records each full-screen change so that back exits full screen first.
            youTubePlayer!!.setOnFullscreenListener {
                isYouTubePlayerFullScreen = it
            }
        }
    }
    /*-------------- BottomSheet Dialog, social sharing ----------*/
    private fun showBottomSheetDialog(dataItem: WallContentData?) {
        // The persistent bottom sheet is collapsed first so it does not stay expanded behind the
        // dialog.
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        //show dialog
        val bottomSheetView = layoutInflater.inflate(R.layout.socialsahre_list, null)
        //share via getassist
        bottomSheetView.findViewById<View>(R.id.layoutGetAssist).setOnClickListener(GetAssistShareClickListener(this, dataItem))
        //share via facebook
        bottomSheetView.findViewById<View>(R.id.layoutFacebook).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            // Facebook sharing needs a socialUrl, which is dereferenced with !!.
            socialShareHandler.shareWithFacebook(dataItem!!.socialUrl!!, this@PostDetailActivity)
        }
        //sharevia twitter
        bottomSheetView.findViewById<View>(R.id.layoutTwitter).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler.shareWithTwitter(dataItem!!)
        }
        //sharevia instagram
        bottomSheetView.findViewById<View>(R.id.layoutInstagram).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler.shareWithInstagram(dataItem!!)
        }
        //sharevia linkedin
        bottomSheetView.findViewById<View>(R.id.layoutLinkedin).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler.shareWithLinkedin(dataItem!!)
        }
        //share via other apps
        bottomSheetView.findViewById<View>(R.id.layoutMore).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            val intent = socialShareHandler.createShareIntent(dataItem!!)
            // The chooser lists every app that can handle the share intent.
            startActivity(Intent.createChooser(intent, "Share With"))
        }

        mBottomSheetDialog = BottomSheetDialog(this@PostDetailActivity)
        mBottomSheetDialog!!.setContentView(bottomSheetView)
        // Translucent status bar flags are only added on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        mBottomSheetDialog!!.show()
        // Clearing the field on dismiss means a later call always builds a new dialog.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    override fun onBackPressed() {
        // Back first leaves YouTube full screen and closes the screen only when the player is not
        // full screen.
        if (youTubePlayer != null && isYouTubePlayerFullScreen) {
            youTubePlayer!!.setFullscreen(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Looks up the user's data for a community link with the stored token, then lets LinkHandler
     * route to it.
     */
    fun crossUserApiCall(requesBody: GetUserDataForCommunityRequest) {

        showTransparentProgress()
        val preferencesHelper = PreferencesHelper(this)
        // Retrofit's enqueue runs the call off the main thread and delivers the callbacks on the
        // main thread on Android.
        RestServiceFactory.makeCrossUserService()
                .gerUserFCommunity(RemoteUtil.mapToken(preferencesHelper.token), requesBody)
                .enqueue(object : Callback<app.mobi.getassist.v2.remote.model.ApiResponse<List<UserDataResponse>>> {
                  override fun onResponse(call: Call<app.mobi.getassist.v2.remote.model.ApiResponse<List<UserDataResponse>>>, response: Response<app.mobi.getassist.v2.remote.model.ApiResponse<List<UserDataResponse>>>) {
                        hideTransparentProgress()
                        // Only an HTTP success with a body whose data list is non-empty continues;
                        // anything else only hides the progress overlay.
                        if (response.isSuccessful && (response.body() != null && !((response.body() as app.mobi.getassist.v2.remote.model.ApiResponse<*>).data as Collection<*>).isEmpty())) {

                            // Only the first user data entry is used.
                            val userDataResponse = ((response.body() as app.mobi.getassist.v2.remote.model.ApiResponse<*>).data as List<*>)[0] as UserDataResponse
                            LinkHandler.handleCommunityLink(this@PostDetailActivity, userDataResponse.isCrossUser, userDataResponse.communityId, userDataResponse.communityType, userDataResponse.crossUserErrorMessage)
                        }
                    }

                    override fun onFailure(call: Call<app.mobi.getassist.v2.remote.model.ApiResponse<List<UserDataResponse>>>, t: Throwable) {
                        hideTransparentProgress()
                        // Uses the throwable's message, or a generic text when it has none.
                        val message = if (t.message != null) t.message else "Something went wrong"
                        // The Snackbar is attached to the view with id
                        // communityDetailCoordinatorLayout.
                        val layout = findViewById<View>(R.id.communityDetailCoordinatorLayout)
                        Snackbar.make(layout, message!!, Snackbar.LENGTH_SHORT).show()

                    }
                })
    }

    /**
     * Passcode results are received here but not used on this screen.
     */
    override fun onGetPasscode(passcode: String) {
    }

    companion object {
        /**
         * Tag passed to each WSServiceCaller request as its log tag.
         */
        private val LOGTAG = PostDetailActivity::class.java.name
        /**
         * postContent and jointFlag are shared static inputs that must be set before a
         * CommentPostAsyncTask is created, because the task reads them in its field initializers.
         */
        var postContent: String? = null
        var jointFlag: Int = 0
        /**
         * Key under which a serialized WallContentData can be passed; without it, onCreate fetches
         * the post by id.
         */
        const val EXTRAS_WALLCONTENTDATA = "WALLCONTENTDATA"

        /**
         * Builds an intent holding only the post id and type, so the screen loads the post itself;
         * onCreate reads these same "postid" and "postType" keys.
         */
        fun newInstance(context: Context, postid: String?, postType: String?): Intent {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("postid", postid)
            intent.putExtra("postType", postType)
            return intent
        }
    }

}

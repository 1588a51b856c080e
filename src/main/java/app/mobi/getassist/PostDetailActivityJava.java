/*
 * Shows one wall post with its comments and lets the user like, share, follow, open attachments,
 * and post or like comments. onCreate either takes the post from the intent or fetches it by id,
 * then runs setHeaderLayout, setValues and fillCommentsList, all of which read the shared dataItem
 * field. Server calls run in AsyncTask subclasses or Rx observers. Their completion handlers
 * update dataItem and the views and raise CommonConstants flags such as isNewPost. Comments are
 * paged through offsetLimit and limitRange and merged into commentDataList by setCommentDataList.
 * The ListView is then sized by hand so that all its rows fit without it scrolling on its own.
 */
package app.mobi.getassist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.adapters.GrapevinePostCommentsListAdapter;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.baseclasses.YouTubeFailureRecoveryActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout;
import app.mobi.getassist.customuicontrols.EditTextPlus;
import app.mobi.getassist.customuicontrols.OptionMenuDialogAlert;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.customuicontrols.ShareListDialogAlert;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.customuicontrols.WebViewCustom;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.GlobalMethods;
import app.mobi.getassist.utils.LinkHandler;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.handlers.SocialShareHandler;
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest;
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse;
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogAlert;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.WSCommentPostResponse;
import app.mobi.getassist.ws.response.WSGetCommentsListResponse;
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.zenlavex.PlayerListener;
import mobi.zenlavex.VideoPlayer;

import timber.log.Timber;

public class PostDetailActivityJava extends YouTubeFailureRecoveryActivity
        implements PasscodeDialogAlert.PasscodeListener {
    /**
     * Intent extra key under which a caller may pass a serialized WallContentData. When it is
     * absent, onCreate loads the post using the "postid" and "postType" extras instead.
     */
    public static final String EXTRAS_WALLCONTENTDATA = "WALLCONTENTDATA";

    private static final String LOGTAG = "app.mobi.getassist.PostDetailActivity";
    /**
     * Mirrors the YouTube player's full-screen state. The full-screen listener in
     * onInitializationSuccess writes it, and onBackPressed reads it to decide whether back should
     * only leave full screen.
     */
    public boolean isYouTubePlayerFullScreen = false;
    private DialogHeaderRelativeLayout headerRelativeLayout;
    private RoundedImageBorderView userPhotoM;
    private ImageView userPhotoB;
    private TextViewPlus postUserName;
    private TextViewPlus postDate;
    private TextViewPlus postLikeCount;
    private TextViewPlus postCommentCount;
    private TextViewPlus postShareCount;
    private TextViewPlus contentActionText;
    private TextViewPlus postContentTitle;
    private TextViewPlus postContentDetails;
    private TextViewPlus viewMoreButton;
    private WebView attachVideoFile;
    private ImageView attachImgFile;
    //Discussion
    private ImageView discussionImgFile;
    private TextViewPlus discussionTitle;
    private TextViewPlus discussionOwnerName;
    private TextViewPlus discussionDate;
    private CustomTextView rssFeedIcon;
    private LinearLayout normalPostUpperBody;
    private LinearLayout discussionPostUpperBody;
    private VideoPlayer videoPlayerView;
    private YouTubePlayerView youTubeView;
    private Button postLikeButton;
    private Button postCommentButton;
    private Button postShareButton;
    private Button postfollowUnfollowButton;
    private CustomTextView sendComment;

    EditTextPlus edtCommentContentText;
    private ScrollView scrollViewPostDetail;
    private TextView readMore;

    private ProgressBar progressBar;
    private ListView commentsListView;
    LinearLayout postDetailMainLayout;

    private YouTubePlayer youTubePlayer;
    private SocialShareHandler socialShareHandler;

    /**
     * The post being shown. onCreate sets it from the intent or from the network response, and the
     * like, follow, comment, share and option-menu handlers change it in place.
     */
    WallContentData dataItem;
    /**
     * offsetLimit is the start offset sent with each comment fetch, and limitRange is the page
     * size. setValues resets offsetLimit to 0, and initComponent sets limitRange to 10.
     */
    private int offsetLimit, limitRange;

    GrapevinePostCommentsListAdapter commentsListAdapter;
    /**
     * Local copy of the loaded comments. It starts empty in initComponent, and setCommentDataList
     * treats an empty list as the first load.
     */
    private List<GrapevineCommentData> commentDataList;

    Caller restCaller;

    /**
     * Static hand-off to CommentPostAsyncTask. The send handler sets postContent and jointFlag,
     * and the task copies both in its field initializers when it is constructed. Both must
     * therefore be set before new CommentPostAsyncTask() is called. jointFlag is 1 only on the
     * path where the user confirmed the join prompt.
     */
    static int jointFlag = 0;
    static String postContent;
    /**
     * The share sheet currently on screen. showBottomSheetDialog creates it, and its dismiss
     * listener sets it back to null.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Behavior of the persistent bottom_sheet view. showBottomSheetDialog collapses it if it is
     * expanded before opening the share dialog.
     */
    private BottomSheetBehavior mBehavior;
    public View filepasscodeLayout;

    public TextView fileNameTextView;
    public TextView lockIcon;

    /**
     * Builds an intent that carries only the post id and type. Because no WallContentData extra is
     * present, onCreate takes the fetch path for it.
     */
    public static Intent newInstance(Context context, String postId, String postType) {
        Intent intent = new Intent(context, PostDetailActivityJava.class);
        intent.putExtra("postid", postId);
        intent.putExtra("postType", postType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail_with_comments);
        Bundle getIntentExtras = getIntent().getExtras();
        restCaller = new Caller(this);

        // The player receives the saved state here and again through onSaveInstanceState, so it
        // can restore itself when the activity is recreated.
        videoPlayerView = findViewById(R.id.video_player_view);
        videoPlayerView.onCreate(savedInstanceState);
        videoPlayerView.setActivity(this);


        // getSerializable returns null when the extra is missing, and that null selects the fetch
        // branch below.
        dataItem = (WallContentData) getIntentExtras.getSerializable(EXTRAS_WALLCONTENTDATA);

        // initComponent must run before setListeners because the listeners are attached to the
        // views it looks up. The listeners read dataItem only when tapped, so on the fetch path
        // they see whatever post has arrived by then.
        initComponent();
        setListeners();

        // Fetch path: a progress overlay covers the request, and the first element of the returned
        // list becomes the post. The adapter is built before fillCommentsList because
        // setCommentDataList writes into it. setHeaderLayout runs before setValues because
        // setValues sets the header text.
        if (dataItem == null) {
            String postId = getIntentExtras.getString("postid");
            String postType = getIntentExtras.getString("postType");
            showTransparentProgress();
            restCaller.getPostDetails(CommonConstants.getUseridString(this), postId, postType)
                    .subscribe(new DisposableSingleObserver<ApiResponse<ArrayList<WallContentData>>>() {
                        @Override
                        public void onSuccess(ApiResponse<ArrayList<WallContentData>> response) {
                            hideTransparentProgress();
                            if (response.isSuccess()) {
                                dataItem = response.getContent().get(0);
                                commentsListAdapter = new GrapevinePostCommentsListAdapter(PostDetailActivityJava.this, dataItem);
                                setHeaderLayout();
                                setValues();
                                fillCommentsList();
                            } else {
                                // A failure reported by the server shows its reason. The views
                                // stay empty and no comments are fetched.
                                getAlertDialogManager().showAlertDialog(response.getReason());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideTransparentProgress();
                            // Transport or parsing errors are turned into a message by
                            // restCaller.getErrorMessage and shown the same way.
                            getAlertDialogManager().showAlertDialog(restCaller.getErrorMessage(e));
                        }
                    });
        } else {
            // Intent path: the same setup as the success branch above, without a network round
            // trip.
            commentsListAdapter = new GrapevinePostCommentsListAdapter(PostDetailActivityJava.this, dataItem);
            setHeaderLayout();
            setValues();
            fillCommentsList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player and then releases it, so its resources are freed when the activity goes
        // away.
        videoPlayerView.stop();
        videoPlayerView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which resumes the player only when it reports that it is stopped.
        videoPlayerView.pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        videoPlayerView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerView != null && videoPlayerView.isStopped()) {
            videoPlayerView.resume();
        }
    }

    /**
     * Configures the custom player for a video-file post. It shows the end time, reports only
     * source errors (the media could not be loaded) as an alert, and switches the screen to
     * landscape or portrait when the player toggles full screen. The remaining callbacks are left
     * empty. setValues calls this before prepare, so the listener is in place for the first error.
     */
    private void setupVideo() {
        videoPlayerView.setVisibilityEndtime(true);
        videoPlayerView.setPlayerListener(new PlayerListener() {

            @Override
            public void onUpdateProgress(Long aLong, long l, long l1, int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters aPlaybackParameters) {

            }

            @Override
            public void onPlayerStateChanged(boolean aPlayWhenReady, int aPlaybackState) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException aError) {
                if (aError.type == ExoPlaybackException.TYPE_SOURCE) {
                    getAlertDialogManager().showAlertDialog(R.string.no_video_available_error);
                }
            }

            @Override
            public void onPositionDiscontinuity(int aReason) {

            }

            @Override
            public void onToggleFullScreen(boolean aIsFullScreen) {
                if (aIsFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

    }

    /**
     * Sets up the header with a back button that calls onBackPressed and an ellipsis option
     * button. setVisibleDelete(false) clears the delete flag before the check. As a result, the
     * option button stays visible only when one of the abuse or block flags is set.
     */
    final void setHeaderLayout() {
        headerRelativeLayout = findViewById(R.id.headerDialogLayout);
        headerRelativeLayout.showLeftHeaderLayout(true);
        headerRelativeLayout.showRightHeaderButton(true);
        headerRelativeLayout.setLeftText(getString(R.string.back));
        headerRelativeLayout.setLeftCallback(v -> PostDetailActivityJava.this.onBackPressed());
        dataItem.setVisibleDelete(false);
        if (dataItem.isVisibleDelete() || dataItem.isVisibleReportAsAbuse() || dataItem.isVisibleMarkAsAbuse() || dataItem.isVisibleReportedAsAbuse() || dataItem.isVisibleUserBlock()) {
            headerRelativeLayout.showRightHeaderButton(true);
        } else {
            headerRelativeLayout.showRightHeaderButton(false);
        }
        // The right button's text and background are cleared and replaced by a Font Awesome
        // vertical ellipsis icon, size 22, drawn in the app background color.
        TextView headerRightButton = findViewById(R.id.headerRightBtn);
        headerRightButton.setText("");
        headerRightButton.setBackgroundResource(0);
        CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_ellipsis_v, headerRightButton, 22,
                ContextCompat.getColor(getApplicationContext(),
                        R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());

        headerRelativeLayout.setRightCallback(v -> {
            OptionMenuDialogAlert menuDialogAlert = new OptionMenuDialogAlert(PostDetailActivityJava.this, false, dataItem,
                    new OptionMenuDialogAlert.OnOptionMenuCallbackListener() {
                @Override
                public void onOptionClick(String optionClicked, Object object, boolean isCanceled) {
                    // The menu passes back the changed post, and a canceled dialog changes
                    // nothing. After a report-as-abuse the user stays on the screen: the flags are
                    // updated, and the background is tinted when the viewer owns the post or the
                    // community. Blocking the owner, marking as abuse and any other option raise
                    // isNewPost and leave the screen.
                    if (!isCanceled) {
                        WallContentData wallContentData = (WallContentData) object;
                        if (wallContentData.isReportedAsAbuse()) {
                            dataItem.setReportedAsAbuse(true);
                            dataItem.setVisibleReportedAsAbuse(true);
                            dataItem.setVisibleReportAsAbuse(false);
                            if (dataItem.isPostOwner() || dataItem.isCommunityOwner()) {
                                postDetailMainLayout.setBackgroundColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.ColorAbusePostBackground));
                            }
                        } else if (wallContentData.isPostOwnrBlockedByUser()) {
                            dataItem.setPostOwnrBlockedByUser(true);
                            dataItem.setVisibleUserBlock(false);
                            CommonConstants.isNewPost = true;
                            PostDetailActivityJava.this.onBackPressed();
                        } else if (wallContentData.isMarkedAsAbuse()) {
                            dataItem.setVisibleMarkAsAbuse(false);
                            dataItem.setMarkedAsAbuse(true);
                            CommonConstants.isNewPost = true;
                            PostDetailActivityJava.this.onBackPressed();
                        } else {
                            CommonConstants.isNewPost = true;
                            PostDetailActivityJava.this.onBackPressed();
                        }
                    }
                 }
            });
            // Opens the menu for the current dataItem; its callback above runs once the user picks
            // or cancels.
            menuDialogAlert.showMeDialog();
        });
    }

    /**
     * Looks up the views this screen uses, sets limitRange to 10 (the comment page size), and
     * creates the share handler. JavaScript is enabled on attachWebFile and a WebChromeClient is
     * set, so embedded pages can run scripts.
     */
    private void initComponent() {
        limitRange = 10;
        postUserName = findViewById(R.id.postUserName);
        postDate = findViewById(R.id.postDate);
        userPhotoB = findViewById(R.id.imgUserphotoB);
        userPhotoM = findViewById(R.id.imgUserphotoM);

        attachVideoFile = findViewById(R.id.attachWebFile);
        attachVideoFile.getSettings().setJavaScriptEnabled(true);
        attachVideoFile.setWebChromeClient(new WebChromeClient());
        attachImgFile = findViewById(R.id.wallPostImageView);
        postLikeButton = findViewById(R.id.postLikeButton);
        postCommentButton = findViewById(R.id.postCommentButton);
        postShareButton = findViewById(R.id.postShareButton);
        postfollowUnfollowButton = findViewById(R.id.postfollowUnfollowButton);
        postContentTitle = findViewById(R.id.postContentTitle);
        postContentDetails = findViewById(R.id.postContentDetails);
        postLikeCount = findViewById(R.id.postLikeCount);
        postCommentCount = findViewById(R.id.postCommentCount);
        postShareCount = findViewById(R.id.postShareCount);
        contentActionText = findViewById(R.id.contentActionText);

        //discussion
        discussionTitle = findViewById(R.id.discussionTitle);
        discussionOwnerName = findViewById(R.id.discussionOwner);
        discussionDate = findViewById(R.id.discussionDate);
        discussionImgFile = findViewById(R.id.imgDiscussion);
        normalPostUpperBody = findViewById(R.id.normalPostUpperBody);
        discussionPostUpperBody = findViewById(R.id.discussionPostUpperBody);

        viewMoreButton = findViewById(R.id.textViewMoreBtn);
        sendComment = findViewById(R.id.textSendComment);

        edtCommentContentText = findViewById(R.id.edtCommentContentText);
        scrollViewPostDetail = findViewById(R.id.scrollViewPostDetail);
        progressBar = findViewById(R.id.progressBar);
        postDetailMainLayout = findViewById(R.id.postDetailMainLayout);

        commentDataList = new ArrayList<>();
        commentsListView = findViewById(R.id.commentsListView);
        readMore = findViewById(R.id.readMore);
        rssFeedIcon = findViewById(R.id.rssIcon);
        youTubeView = findViewById(R.id.youtube_view);

        filepasscodeLayout = findViewById(R.id.filepasscodeLayout);
        fileNameTextView = findViewById(R.id.fileNameTextView);
        lockIcon = findViewById(R.id.lockIcon);
        // BottomSheetBehavior.from throws if bottom_sheet is not a CoordinatorLayout child with a
        // BottomSheetBehavior, so the layout must provide one.
        mBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        socialShareHandler = new SocialShareHandler(this);
    }

    private void setListeners() {
        // Tapping the post text hands it to LinkHandler with an empty callback. LinkHandler
        // decides what, if anything, opens.
        postContentDetails.setOnClickListener(v -> LinkHandler.handle(this, postContentDetails.getText().toString(), link -> {
        }));

        // A blocked user or an archived community gets an alert instead of the action. The same
        // checks guard the share, follow and send handlers.
        postLikeButton.setOnClickListener(v -> {
            if (dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItem.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else if (dataItem.isCommunityArchive() && dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else {
                // The request asks for the opposite of the current state: a post whose
                // contentIsLike is "yes" sends isLike false, and anything else sends true. The
                // numeric ids are turned into strings by concatenating them with "".
                if (dataItem.getContentIsLike().equalsIgnoreCase("yes"))
                    likeUnlikePost(CommonConstants.getUseridString(PostDetailActivityJava.this), dataItem.getObjectId() + "",
                            dataItem.getPostId() + "", dataItem.getPostType(), false);
                else
                    likeUnlikePost(CommonConstants.getUseridString(PostDetailActivityJava.this), dataItem.getObjectId() + "",
                            dataItem.getPostId() + "", dataItem.getPostType(), true);
            }
        });

        // Focuses the comment box and forces the soft keyboard open; no request is made.
        postCommentButton.setOnClickListener(v -> {
            edtCommentContentText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });

        postShareButton.setOnClickListener(v -> {
            if (dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItem.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else if (dataItem.isCommunityArchive() && dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else {
                showBottomSheetDialog(dataItem);
            }
        });

        postfollowUnfollowButton.setOnClickListener(v -> {
            if (dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItem.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else if (dataItem.isCommunityArchive() && dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else {
                // The button's tag is "follow" or "unfollow", set by updateActionCount and
                // followUnfollowUpdate. It names the action to send.
                String action = (String) v.getTag();
                new Follow_UnfollowDiscussionAsyncTask().execute(action);
            }
        });

        // Opens the image in PhotoPopUpActivity, passing the raw content image URL under
        // "IMAGEURL" rather than the fixed-up URL that setValues loads.
        attachImgFile.setOnClickListener(v -> {
            Intent photoPopUpActivity = new Intent(PostDetailActivityJava.this, PhotoPopUpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("IMAGEURL", dataItem.getContentImgUrl());
            photoPopUpActivity.putExtras(bundle);
            startActivity(photoPopUpActivity);
        });

        // Loads more comments by recomputing offsetLimit in refreshCommentsList before the fetch.
        viewMoreButton.setOnClickListener(v -> refreshCommentsList());

        //Send comment
        sendComment.setOnClickListener(v -> {
            // The keyboard is hidden before any check, so it closes even when an alert follows.
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(edtCommentContentText.getWindowToken(), 0);
            if (dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItem.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else if (dataItem.isCommunityArchive() && dataItem.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (edtCommentContentText.getText().toString().equals("") && edtCommentContentText.getText().toString().length() <= 0) {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_enter_comment), false);

            } else if (dataItem.getPostType().equals("WallPost") || dataItem.getObjectModel().equals("Wall_Post_Share") || dataItem.getObjectModel().equals("Whats_New_Share") || dataItem.getObjectModel().equals("Bulletin_Board_Share")) {
                postContent = edtCommentContentText.getText().toString();
                jointFlag = 0;
                edtCommentContentText.setText("");
                new CommentPostAsyncTask().execute();

            } else if (dataItem.isCommunityOwner() || dataItem.isCommunityMember()) {
                postContent = edtCommentContentText.getText().toString();
                jointFlag = 0;
                edtCommentContentText.setText("");
                new CommentPostAsyncTask().execute();
            } else {
                new AlertDialogManager(PostDetailActivityJava.this).showAlertDialog(PostDetailActivityJava.this, null,
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.notMember), getResources().getString(R.string.join_post),
                        getResources().getString(R.string.cancel), new AlertDialogManager.OnCustomDialogClicklistenr() {
                            @Override
                            public void onPositiveClick() {
                                postContent = edtCommentContentText.getText().toString();
                                jointFlag = 1;
                                edtCommentContentText.setText("");
                                new CommentPostAsyncTask().execute();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });

            }
        });

        // Opens the full RSS article in WebViewCustom, passing the feed URL under the "url" extra.
        readMore.setOnClickListener(v -> {
            Intent webViewCustom = new Intent(PostDetailActivityJava.this, WebViewCustom.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", dataItem.getRssfeed_url());
            webViewCustom.putExtras(bundle);
            startActivity(webViewCustom);
        });

        // Locked files: the owner skips the passcode and asks for a signed URL with an empty
        // password. Other users enter the passcode in PasscodeDialogAlert, which hands the URL
        // back through onGetSignUrl. Unlocked files open the attachment URL directly. The view
        // count is updated just before the file is opened, in the owner's success path and in the
        // unlocked path.
        filepasscodeLayout.setOnClickListener(v -> {
            if (dataItem.hasFilePassword().equalsIgnoreCase("true")) {
                if (dataItem.isPostOwner()) {
                    VerifyFilePasswordRequest request = new VerifyFilePasswordRequest("", CommonConstants.getUserid(this), dataItem.getFileId());
                    restCaller.verifyFilePassword(request)
                            .subscribe(new DisposableSingleObserver<ApiResponse<VerifiedFileResponse>>() {
                                @Override
                                public void onSuccess(ApiResponse<VerifiedFileResponse> response) {
                                    if (response.isSuccess()) {
                                        restCaller.updateFileViewCount(dataItem.getFileId(), CommonConstants.getUseridString(PostDetailActivityJava.this));
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getContent().getSignedUrl()));
                                        startActivity(i);
                                    } else {
                                        getAlertDialogManager().showAlertDialog(getString(R.string.error), response.getReason(), false);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    getAlertDialogManager().showAlertDialog(getString(R.string.error), restCaller.getErrorMessage(e), false);
                                }
                            });
                } else {
                    PasscodeDialogAlert dialogAlert = new PasscodeDialogAlert(this, false, true, "", dataItem.getFileId(), CommonConstants.getUseridString(this), this);
                    dialogAlert.show();
                }
            } else {
                restCaller.updateFileViewCount(dataItem.getFileId(), CommonConstants.getUseridString(this));
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dataItem.getContentAttachmentUrl()));
                startActivity(i);
            }
        });
    }

    /**
     * Fills the post views from dataItem and decides which blocks to show. It needs
     * headerRelativeLayout from setHeaderLayout. It resets offsetLimit so the first comment fetch
     * starts at 0, and it ends with updateActionCount.
     */
    final void setValues() {
        if (dataItem.isReportedAsAbuse()) {
            postDetailMainLayout.setBackgroundColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.ColorAbusePostBackground));
        } else {
            postDetailMainLayout.setBackgroundColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.ColorAppBackground));
        }

        postUserName.setText(dataItem.getPostOwner());
        postDate.setText(Util.formatDateLong(dataItem.getCreatedAtDate()));
        headerRelativeLayout.setHeaderText(dataItem.getPostTitle());

        if (dataItem.getContentTitle() != null && dataItem.getContentTitle().length() > 0) {
            postContentTitle.setText(dataItem.getContentTitle());
            postContentTitle.setVisibility(View.VISIBLE);
        } else {
            postContentTitle.setVisibility(View.GONE);
        }

        if (dataItem.getContentDetails() != null && dataItem.getContentDetails().length() > 0) {
            // Text that LinkHandler.IsValidUrl accepts is drawn in the URL color and underlined,
            // and other text uses the title color. setPaintFlags replaces the whole flag set,
            // which also clears an underline left from an earlier link.
            if (LinkHandler.IsValidUrl(dataItem.getContentDetails())) {
                postContentDetails.setTextColor(ContextCompat.getColor(this, R.color.url_color));
                postContentDetails.setText(dataItem.getContentDetails());
                postContentDetails.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                postContentDetails.setTextColor(ContextCompat.getColor(this, R.color.title_color));
                postContentDetails.setText(dataItem.getContentDetails());
                postContentDetails.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            }
            postContentDetails.setVisibility(View.VISIBLE);
        } else {
            postContentDetails.setVisibility(View.GONE);
        }

        if (dataItem.getContent_action_text() != null && dataItem.getContent_action_text().length() > 0) {
            contentActionText.setVisibility(View.VISIBLE);
            contentActionText.setText(dataItem.getContent_action_text());
        } else {
            contentActionText.setVisibility(View.GONE);
        }

        // Discussions hide the like button and show follow instead, and they switch to the
        // discussion upper body. The owner name and date get "By " and "On " prefixes, and the
        // header appends the discussion type. The discussion image falls back to the
        // member_discussion drawable.
        if (dataItem.getObjectModel().equals("Discussion") ||
                dataItem.getObjectModel().equals("Discussion_Share")) {
            postLikeButton.setVisibility(View.GONE);
            postfollowUnfollowButton.setVisibility(View.VISIBLE);
            normalPostUpperBody.setVisibility(View.GONE);
            discussionPostUpperBody.setVisibility(View.VISIBLE);
            postContentTitle.setVisibility(View.GONE);
            //Set Discussion header
            discussionTitle.setText(dataItem.getContentTitle());
            discussionOwnerName.setText("By " + dataItem.getPostOwner());
            discussionDate.setText("On " + Util.formatDateLong(dataItem.getCreatedAtDate()));
            headerRelativeLayout.setHeaderText(dataItem.getPostTitle() + " - " + dataItem.getDiscussionType());
            loadImageAsync(discussionImgFile, dataItem.getDiscussionImageUrl(), R.drawable.member_discussion);
        } else {
            postLikeButton.setVisibility(View.VISIBLE);
            normalPostUpperBody.setVisibility(View.VISIBLE);
            discussionPostUpperBody.setVisibility(View.GONE);
            postfollowUnfollowButton.setVisibility(View.GONE);
            postContentTitle.setVisibility(View.VISIBLE);
        }
        // Role 1 uses the rounded bordered photo view, and any other role uses the plain image
        // view. Only the visible one is loaded, with the avatar drawable as placeholder.
        if (dataItem.getUser_role() == 1) {
            userPhotoB.setVisibility(View.GONE);
            userPhotoM.setVisibility(View.VISIBLE);
        } else {
            userPhotoM.setVisibility(View.GONE);
            userPhotoB.setVisibility(View.VISIBLE);
        }

        if (dataItem.getUser_role() == 1)
            loadImageAsync(userPhotoM, dataItem.getPostOwnerImgUrl(), R.drawable.avatar);
        else {
            loadImageAsync(userPhotoB, dataItem.getPostOwnerImgUrl(), R.drawable.avatar);
        }


        if (dataItem.getHasImage() != null && dataItem.getHasImage().equalsIgnoreCase("yes")) {
            attachImgFile.setVisibility(View.VISIBLE);
            // Whitespace in the URL becomes %20, and a URL without "http" gets "http:" in front.
            // For example, a protocol-relative path containing one space gains the scheme and has
            // the space replaced.
            String node = dataItem.getContentImgUrl().replaceAll("\\s", "%20");
            if (!node.contains("http")) {
                node = "http:" + node;
            }
            loadImageAsync(attachImgFile, node, R.drawable.image_placeholder);
        } else {
            attachImgFile.setVisibility(View.GONE);
        }

        if (dataItem.getHasVideo() != null && dataItem.getHasVideo().equalsIgnoreCase("yes")) {
            // For a linked video, the YouTube view becomes visible only in
            // onInitializationSuccess, once the player is ready.
            youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        } else {
            attachVideoFile.setVisibility(View.GONE);
        }

        if (dataItem.getHas_video_file() != null && dataItem.getHas_video_file().equalsIgnoreCase("yes")) {
            // A thumbnail path containing "videoprocessing" is shown in the image slot instead of
            // the player, using the same URL fix-up as above. Otherwise the player is set up and
            // prepared with the video file URL.
            if (dataItem.getPostVideoThumb().contains("videoprocessing")) {
                attachImgFile.setVisibility(View.VISIBLE);
                String node = dataItem.getPostVideoThumb().replaceAll("\\s", "%20");
                if (!node.contains("http")) {
                    node = "http:" + node;
                }
                loadImageAsync(attachImgFile, node, R.drawable.image_placeholder);
            } else {
                setupVideo();
                videoPlayerView.setVisibility(View.VISIBLE);
                Timber.e("PostDetail Video Url" + dataItem.getContentVideoFileUrl());
                videoPlayerView.prepare(dataItem.getContentVideoFileUrl());
            }

        }

        // An attachment shows the file row. The lock icon appears when hasFilePassword is "true",
        // which matches the check in the row's click handler.
        if (dataItem.getHasAttachment() != null && dataItem.getHasAttachment().equalsIgnoreCase("yes")) {
            filepasscodeLayout.setVisibility(View.VISIBLE);
            fileNameTextView.setText(dataItem.fileName());
            if (dataItem.hasFilePassword().equalsIgnoreCase("true")) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        } else {
            filepasscodeLayout.setVisibility(View.GONE);
        }

        // Archived communities and blocked users get a disabled comment box and send button; the
        // send handler repeats these checks.
        if (dataItem.isCommunityArchive()) {
            edtCommentContentText.setEnabled(false);
            sendComment.setEnabled(false);
        } else if(dataItem.isCommunityUserBlocked()) {
            edtCommentContentText.setEnabled(false);
            sendComment.setEnabled(false);
        } else {
            edtCommentContentText.setEnabled(true);
            sendComment.setEnabled(true);
        }

        // The RSS icon and read-more link appear only for RSS posts whose feed URL is non-empty.
        if (dataItem.isRssFeed() && !dataItem.getRssfeed_url().isEmpty()) {
            rssFeedIcon.setVisibility(View.VISIBLE);
            readMore.setVisibility(View.VISIBLE);
        } else {
            readMore.setVisibility(View.GONE);
            rssFeedIcon.setVisibility(View.GONE);
        }
        offsetLimit = 0;
        updateActionCount();
    }

    /**
     * Sets offsetLimit to the adapter's comment count when that count is 10 or more, and to 0
     * otherwise, then fetches. With 25 comments val is 2.5 and the offset becomes 25. With exactly
     * 10 the offset is 10. With 7 it is 0, so the first page is fetched again. A null or empty
     * adapter keeps the current offset.
     */
    private void refreshCommentsList() {
        if (commentsListAdapter != null)
            if (commentsListAdapter.getCount() > 0) {
                float val = (float) commentsListAdapter.getCount() / 10;
                if (commentsListAdapter.getCount() > 10)
                    offsetLimit = (int) ((val) * 10);
                else
                    offsetLimit = commentsListAdapter.getCount() == 10 ? commentsListAdapter.getCount()
                            : 0;
            }
        fillCommentsList();
    }

    /**
     * Fetches one page of comments starting at offsetLimit; the results go through
     * setCommentDataList.
     */
    final void fillCommentsList() {
        new GetCommentsListAsyncTask().execute();
    }

    /**
     * Refreshes the like, comment and share labels and the like and follow buttons from dataItem.
     * A count above 1 uses the plural string after a space, and a count of 1 uses the singular
     * string appended directly. Zero or below hides the label, and a negative like count is also
     * reset to 0.
     */
    private void updateActionCount() {
        if (dataItem.getContentLikeCount() > 1) {
            postLikeCount.setVisibility(View.VISIBLE);
            postLikeCount.setText(dataItem.getContentLikeCount() + " " + getResources().getString(R.string.likes));
        } else if (dataItem.getContentLikeCount() == 1) {
            postLikeCount.setVisibility(View.VISIBLE);
            postLikeCount.setText(dataItem.getContentLikeCount() + getResources().getString(R.string.like));
        } else {
            dataItem.setContentLikeCount(0);
            postLikeCount.setVisibility(View.GONE);
        }

        if (dataItem.getContentCommentCount() > 1) {
            postCommentCount.setVisibility(View.VISIBLE);
            postCommentCount.setText(dataItem.getContentCommentCount() + " " + getResources().getString(R.string.comments));
        } else if (dataItem.getContentCommentCount() == 1) {
            postCommentCount.setVisibility(View.VISIBLE);
            postCommentCount.setText(dataItem.getContentCommentCount() + getResources().getString(R.string.comment));
        } else {
            postCommentCount.setVisibility(View.GONE);
        }

        // Community privacy 1 hides sharing entirely. Otherwise the share count is shown when it
        // is positive, with the same string for one or many.
        if (dataItem.getCommunityPrivacy() == 1) {
            postShareButton.setVisibility(View.GONE);
            postShareCount.setVisibility(View.GONE);
        } else {
            postShareButton.setVisibility(View.VISIBLE);
            if (dataItem.getShareCount() > 1) {
                postShareCount.setVisibility(View.VISIBLE);
                postShareCount.setText(dataItem.getShareCount() + getResources().getString(R.string.share));
            } else if (dataItem.getShareCount() == 1) {
                postShareCount.setVisibility(View.VISIBLE);
                postShareCount.setText(dataItem.getShareCount() + getResources().getString(R.string.share));
            } else {
                postShareCount.setVisibility(View.GONE);
            }
        }
        // A null contentIsLike counts as not liked. Liked posts show "unlike" with a filled thumb,
        // others show "like" with an outline thumb, and the button is re-enabled in both cases.
        if (dataItem.getContentIsLike() != null && dataItem.getContentIsLike().equalsIgnoreCase("yes")) {
            if (!postLikeButton.isEnabled())
                postLikeButton.setEnabled(true);
            postLikeButton.setText(getResources().getString(R.string.unlike));
            CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_thumbs_up, postLikeButton, 18,
                    ContextCompat.getColor(getApplicationContext(),
                            R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
        } else {
            if (!postLikeButton.isEnabled())
                postLikeButton.setEnabled(true);
            postLikeButton.setText(getResources().getString(R.string.like));
            CustomTypefaces.setIconToTextView(this, FontAwesomeIcons.fa_thumbs_o_up, postLikeButton, 18,
                    ContextCompat.getColor(getApplicationContext(),
                            R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
        }
        // The tag set here is the action the follow button will send on its next tap.
        if (dataItem.isDiscussionIsFollow()) {
            if (!postfollowUnfollowButton.isEnabled())
                postfollowUnfollowButton.setEnabled(true);
            postfollowUnfollowButton.setText(getResources().getString(R.string.unfollow));
            postfollowUnfollowButton.setTag("unfollow");
        } else {
            if (!postfollowUnfollowButton.isEnabled())
                postfollowUnfollowButton.setEnabled(true);
            postfollowUnfollowButton.setText(getResources().getString(R.string.follow));
            postfollowUnfollowButton.setTag("follow");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_detail, menu);
        return true;
    }

    /**
     * action_settings is consumed without doing anything, and other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The fields are set before execute because doInBackground reads them and ignores its varargs.
     */
    private void likeUnlikePost(String userId, String objectId, String postId, String postType, boolean isLike) {
        WallPostLikeUnlikeTask task = new WallPostLikeUnlikeTask();
        task.userId = userId;
        task.objectId = objectId;
        task.postId = postId;
        task.postType = postType;
        task.isLike = isLike;
        task.execute();
    }


    @Override
    public void onGetSignUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);

    }

    @Override
    public void onGetPasscode(String passcode) {

    }

    /**
     * Sends a like or unlike for the post behind the transparent progress overlay. The shared
     * service caller starts connectivity monitoring and takes this screen's log tag before each
     * call.
     */
    private class WallPostLikeUnlikeTask extends AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse> {
        public String userId;
        public String objectId;
        public String postId;
        public String postType;
        public boolean isLike;

        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSGrapevineWallPostLikeUnlikeResponse doInBackground(String... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(PostDetailActivityJava.this);
            wsServiceCaller.startConnectivityMonitoring(PostDetailActivityJava.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            return wsServiceCaller.grapevineLikeUnlike(userId, objectId, postId, postType, isLike);
        }


        @Override
        protected void onPostExecute(WSGrapevineWallPostLikeUnlikeResponse result) {
            hideTransparentProgress();
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();

            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Success flips the local like state through likeUnlikeUpdate. postId was built
                // from an int, so parseInt recovers the same number. Each failure code shows its
                // own alert, and any other code only hides the overlay.
                likeUnlikeUpdate(Integer.parseInt(postId));
                CommonConstants.isNewPost = true;
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.communicationError),
                        getResources().getString(R.string.communicationErrorMessage), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.app_name),
                        result.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.error),
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * Toggles contentIsLike and adjusts the count only when the id matches the shown post. For
     * example, 3 likes with "yes" become 2 with "no", and 0 with "no" become 1 with "yes". The
     * count is never decremented below 0 here.
     */
    private void likeUnlikeUpdate(int contentId) {
        if (contentId == dataItem.getPostId()) {
            if (dataItem.getContentIsLike().equalsIgnoreCase("yes")) {
                dataItem.setContentIsLike("no");
                if (dataItem.getContentLikeCount() > 0)
                    dataItem.setContentLikeCount(dataItem.getContentLikeCount() - 1);
            } else {
                dataItem.setContentIsLike("yes");
                if (dataItem.getContentLikeCount() >= 0)
                    dataItem.setContentLikeCount(dataItem.getContentLikeCount() + 1);
            }
        }
        // Runs even when the id does not match, in which case it redraws from unchanged data.
        updateActionCount();
    }

    /**
     * action is the action that just succeeded: after "follow" the button offers unfollow with tag
     * "unfollow", and the reverse after "unfollow".
     */
    private void followUnfollowUpdate(String action) {
        if (action.equals("follow")) {
            postfollowUnfollowButton.setText(getResources().getString(R.string.unfollow));
            postfollowUnfollowButton.setTag("unfollow");
            dataItem.setDiscussionIsFollow(true);
        } else {
            postfollowUnfollowButton.setText(getResources().getString(R.string.follow));
            postfollowUnfollowButton.setTag("follow");
            dataItem.setDiscussionIsFollow(false);
        }
    }

    /**
     * Follows or unfollows the discussion behind the progress overlay, using the discussion id
     * from dataItem.
     */
    private class Follow_UnfollowDiscussionAsyncTask extends AsyncTask<String, Void, WSGenericResponse> {
        public String action;

        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSGenericResponse doInBackground(String... params) {
            // The action passed to execute is kept in the field so that onPostExecute applies the
            // same action.
            action = params[0];
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(PostDetailActivityJava.this);
            wsServiceCaller.startConnectivityMonitoring(PostDetailActivityJava.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            return wsServiceCaller.followUnFollowDiscussion(CommonConstants.getUseridString(PostDetailActivityJava.this),
                    dataItem.getDiscussionId() + "", action);
        }


        @Override
        protected void onPostExecute(WSGenericResponse result) {
            hideTransparentProgress();
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();

            // Only success changes the button and raises isNewPost; the error branches leave the
            // follow state as it was.
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                followUnfollowUpdate(action);
                CommonConstants.isNewPost = true;
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog("Communication Error",
                        "No network connection found. Please retry when connected.", false);

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name),
                        result.getUnmappedValueAsString("message"), false);

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error),
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * Merges a fetched page into the local list in one of three ways, depending on whether this is
     * the first load, a paged load (offsetLimit above 0), or a refetch from offset 0. The
     * view-more button is then updated.
     */
    private void setCommentDataList(List<GrapevineCommentData> commentDataList) {
        // First load, when the local list is empty: a non-empty response is sorted oldest first,
        // becomes both the local list and the adapter's data, and the adapter is attached with its
        // event listener. An empty response leaves the list view untouched.
        if (this.commentDataList != null && this.commentDataList.size() == 0) {
            if (commentDataList != null && commentDataList.size() != 0) {
                Collections.sort(commentDataList, new CommentDateComparator());
                this.commentDataList = commentDataList;
                commentsListAdapter.setCommentDataList(commentDataList);
                commentsListAdapter.setAlListener(new GABaseAdapter.GrapevineWallPostListEvents() {

                    @Override
                    public void onLikeUnlikeButtonPressedEvent(String userId, String objectId, String postId, String postType, boolean isLike,WallContentData dataItem) {
                        LikeUnlikeComment(userId, objectId, postId, postType, isLike);
                    }

                    @Override
                    public void onOptionMenuButtonPressedEvent(String postType, WallContentData object) {
                        // After a comment's option menu, the list is refetched unless the returned
                        // post reports a blocked owner or an abuse mark.
                        if (object != null) {
                            if (!object.isPostOwnrBlockedByUser() && !object.isMarkedAsAbuse())
                                refreshCommentsList();
                        } else
                            refreshCommentsList();
                    }

                    @Override
                    public void onShareSocialClick(WallContentData object, int selectPos) {

                    }
                });
                commentsListView.setAdapter(commentsListAdapter);
                setListViewHeightBasedOnChildren(commentsListView);
            }
        } else {
            // Paging: each incoming comment that is already present (by equals) is removed and
            // appended again, so it is replaced rather than repeated. The merged list is
            // re-sorted, the listener is set again, the adapter is notified, and the view scrolls
            // to the top. An empty page shows a toast instead.
            if (offsetLimit > 0) {
                if (commentDataList != null && commentDataList.size() != 0) {
                    for (GrapevineCommentData comment : commentDataList) {
                        if (this.commentDataList.contains(comment)) {
                            this.commentDataList.remove(comment);
                            this.commentDataList.add(comment);
                        } else {
                            this.commentDataList.add(comment);
                        }
                    }

                    Collections.sort(this.commentDataList, new CommentDateComparator());
                    commentsListAdapter.setAlListener(new GABaseAdapter.GrapevineWallPostListEvents() {

                        @Override
                        public void onLikeUnlikeButtonPressedEvent(String userId, String objectId, String postId, String postType, boolean isLike,WallContentData dataItem) {
                            LikeUnlikeComment(userId, objectId, postId, postType, isLike);
                        }

                        @Override
                        public void onOptionMenuButtonPressedEvent(String postType, WallContentData object) {
                            if (object != null) {
                                if (!object.isPostOwnrBlockedByUser() && !object.isMarkedAsAbuse())
                                    refreshCommentsList();
                            } else
                                refreshCommentsList();
                        }

                        @Override
                        public void onShareSocialClick(WallContentData object, int selectPos) {

                        }
                    });
                    commentsListAdapter.notifyDataSetChanged();
                    commentsListView.smoothScrollToPosition(0);
                    setListViewHeightBasedOnChildren(commentsListView);
                } else {
                    Toast.makeText(this, "No more comments found.", Toast.LENGTH_LONG).show();
                }
            } else if (offsetLimit == 0) {
                if (commentDataList != null && commentDataList.size() != 0) {
                    if (this.commentDataList != null && this.commentDataList.size() == commentDataList.size()) {
                        Toast.makeText(this, "No more comments found.", Toast.LENGTH_LONG).show();
                    } else {
                        this.commentDataList.clear();
                        this.commentDataList.addAll(commentDataList);
                        Collections.sort(commentDataList, new CommentDateComparator());
                        commentsListAdapter.refreshCommentDataList(commentDataList);
                        setListViewHeightBasedOnChildren(commentsListView);
                    }
                }
            }
        }

        //to hide refresh button
        if (null != this.commentDataList && this.commentDataList.size() > 0) {
            // The view-more button hides once the local list matches contentCommentCount and shows
            // while fewer are loaded. If more are loaded than the count, its visibility stays as
            // it was.
            if (this.commentDataList.size() == dataItem.getContentCommentCount()) {
                viewMoreButton.setVisibility(View.GONE);
            } else if (this.commentDataList.size() < dataItem.getContentCommentCount()) {
                viewMoreButton.setVisibility(View.VISIBLE);
            }
        } else {
            viewMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the list's height so that every row fits. Each row is built fresh, measured at most the
     * list's width with unbounded height, and summed with the padding. A margin of divider height
     * plus 2 per row, for the row count plus ten, is then added. With 3 rows of 100 px, no padding
     * and divider 1, the height is 300 + 3 × 13 = 339.
     */
    private void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter listAdapter = lv.getAdapter();
        // A list with no adapter yet is left as it is.
        if (listAdapter == null) return;
        int totalHeight = lv.getPaddingTop() + lv.getPaddingBottom();
        int adapterCount = listAdapter.getCount();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.AT_MOST);

        for (int adapterIndex = 0; adapterIndex < listAdapter.getCount(); ++adapterIndex) {
            View itemView = listAdapter.getView(adapterIndex, null, lv);
            if (itemView != null) {
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                itemView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += itemView.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() + 2) * (adapterCount + 10);
        lv.setLayoutParams(params);
        lv.requestLayout();
    }

    /**
     * Adds a just-posted comment. The first element of the server's list is taken as the new
     * comment, reset to zero likes and not liked, and stamped with the device's current time, so
     * the list must hold at least one element. If the ListView already has an adapter, only that
     * comment is appended and the page scrolls down. Otherwise the whole list becomes the
     * adapter's data and the adapter is attached.
     */
    private void refreshCommentDataList(List<GrapevineCommentData> commentDataList) {
        if (commentDataList != null) {
            GrapevinePostCommentsListAdapter listAdapter = (GrapevinePostCommentsListAdapter) commentsListView.getAdapter();
            GrapevineCommentData firstDataRecord = commentDataList.get(0);
            firstDataRecord.setLikeCommentCount(0);
            firstDataRecord.setCommentIsLike("no");
            firstDataRecord.setCreatedAtDate(Calendar.getInstance().getTime());
            if (null != listAdapter) {
                listAdapter.addPostData(commentDataList.get(0));
                listAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(commentsListView);
                // post defers the scroll until after the pending layout, so fullScroll sees the
                // new list height.
                scrollViewPostDetail.post(() -> scrollViewPostDetail.fullScroll(ScrollView.FOCUS_DOWN));
            } else {
                commentsListAdapter.setAlListener(new GABaseAdapter.GrapevineWallPostListEvents() {
                    @Override
                    public void onLikeUnlikeButtonPressedEvent(String userId, String objectId, String postId, String postType, boolean isLike, WallContentData object) {
                        LikeUnlikeComment(userId, objectId, postId, postType, isLike);
                    }

                    @Override
                    public void onOptionMenuButtonPressedEvent(String postType, WallContentData object) {
                        if (object != null) {
                            if (!object.isPostOwnrBlockedByUser() && !object.isMarkedAsAbuse())
                                refreshCommentsList();
                        } else
                            refreshCommentsList();
                    }

                    @Override
                    public void onShareSocialClick(WallContentData object, int selectPos) {

                    }
                });
                commentsListAdapter.setCommentDataList(commentDataList);
                commentsListView.setAdapter(commentsListAdapter);
                setListViewHeightBasedOnChildren(commentsListView);
            }
        }
    }

    /**
     * Posts a comment while the inline progress bar is shown. The text and join flag are
     * snapshotted from the static fields at construction.
     */
    class CommentPostAsyncTask extends AsyncTask<Void, Void, WSCommentPostResponse> {
        private final String commentText = postContent;
        private final int commentJoinFlag = jointFlag;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected WSCommentPostResponse doInBackground(Void... voids) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(PostDetailActivityJava.this);
            wsServiceCaller.startConnectivityMonitoring(PostDetailActivityJava.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            // Uses the postContent and jointFlag values copied when this task was created, just
            // before execute.
            return wsServiceCaller.postGrapevineComment(commentText, dataItem.getCommunityId(), commentJoinFlag,
                    dataItem.getCommentWallId(), dataItem.getPostType(), CommonConstants.getUseridString(PostDetailActivityJava.this));
        }

        @Override
        protected void onPostExecute(WSCommentPostResponse result) {
            progressBar.setVisibility(View.GONE);
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();
            // On success the new comment is shown, the user is counted as a community member, and
            // the post's comment list is replaced by the response when it is non-empty. The count
            // then goes up by one. The refresh flags are raised, and isCommunityJoined is set as
            // well when the comment came through the join prompt.
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                refreshCommentDataList(result.getCommentDataList());
                dataItem.setCommunityMember(true);
                if (result.getCommentDataList() != null && result.getCommentDataList().size() > 0) {
                    dataItem.setCommentList(result.getCommentDataList());
                }
                dataItem.setContentCommentCount(dataItem.getContentCommentCount() + 1);
                postCommentCount.setText(dataItem.getContentCommentCount() + " " + getResources().getString(R.string.comments));
                postCommentCount.setVisibility(View.VISIBLE);
                CommonConstants.isNewPost = true;
                CommonConstants.isCommunityDetailRefreshed = true;
                if (commentJoinFlag == 1)
                    CommonConstants.isCommunityJoined = true;
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog("Communication Error",
                        "No network connection found. Please retry when connected.", false);

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name),
                        result.getMessage(), false);

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error),
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * Runs once the YouTube player is ready and loads the video id that GlobalMethods.getId
     * extracts from the content URL. A restored player is neither stored nor reloaded. The
     * full-screen listener keeps isYouTubePlayerFullScreen in step for onBackPressed.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            youTubePlayer = player;
            youTubeView.setVisibility(View.VISIBLE);
            youTubePlayer.loadVideo(GlobalMethods.getId(dataItem.getContentVideoUrl()));
            youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean b) {
                    isYouTubePlayerFullScreen = b;
                }
            });

        }
    }

    /**
     * Returns the same YouTube view that setValues initializes, for the base activity's use.
     */
    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    /**
     * Orders comments oldest first by creation date; a null date throws NullPointerException.
     */
    public class CommentDateComparator implements Comparator<GrapevineCommentData> {

        @Override
        public int compare(GrapevineCommentData o1, GrapevineCommentData o2) {
            return o1.getCreatedAtDate().compareTo(o2.getCreatedAtDate());
        }
    }

    /**
     * Fetches one page of comments for the post's comment wall, showing the inline progress bar
     * meanwhile.
     */
    private class GetCommentsListAsyncTask extends AsyncTask<Void, Void, WSGetCommentsListResponse> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected WSGetCommentsListResponse doInBackground(Void... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(PostDetailActivityJava.this);
            wsServiceCaller.startConnectivityMonitoring(PostDetailActivityJava.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            // offsetLimit is read on the background thread when the work starts, and limitRange
            // sets how many comments to ask for.
            return wsServiceCaller.getGrapevineCommentsList(offsetLimit,
                    dataItem.getCommentWallId(), dataItem.getPostType(), CommonConstants.getUseridString(PostDetailActivityJava.this), limitRange);
        }


        @Override
        protected void onPostExecute(WSGetCommentsListResponse result) {
            progressBar.setVisibility(View.GONE);
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();

            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Only a success response reaches setCommentDataList; failures show an alert and
                // leave the list as it is.
                setCommentDataList(result.getCommentDataList());
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog("Communication Error",
                        "No network connection found. Please retry when connected.", false);

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name),
                        result.getMessage(), false);

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error),
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * Uses the same field hand-off as likeUnlikePost, but for a comment id. This task shows no
     * progress overlay.
     */
    protected void LikeUnlikeComment(String userId, String postCommentId, String postId, String postType, boolean isLike) {
        GrapevineCommentLikeUnlikeTask task = new GrapevineCommentLikeUnlikeTask();
        task.userId = userId;
        task.postCommentId = postCommentId;
        task.postId = postId;
        task.postType = postType;
        task.isLike = isLike;
        task.execute();
    }

    private class GrapevineCommentLikeUnlikeTask extends AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse> {
        public String userId;
        public String postCommentId;
        public String postId;
        public String postType;
        public boolean isLike;

        @Override
        protected WSGrapevineWallPostLikeUnlikeResponse doInBackground(String... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(PostDetailActivityJava.this);
            wsServiceCaller.startConnectivityMonitoring(PostDetailActivityJava.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            return wsServiceCaller.grapevineCommentLikeUnLike(userId, postCommentId, postId, postType, isLike);
        }

        @Override
        protected void onPostExecute(WSGrapevineWallPostLikeUnlikeResponse result) {
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();

            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // postCommentId comes from the adapter's event as a string and is parsed back to
                // the int that updateLikeUnlikeCount compares against.
                updateLikeUnlikeCount(Integer.parseInt(postCommentId));
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.communicationError),
                        getResources().getString(R.string.communicationErrorMessage), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.app_name),
                        result.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(
                        getResources().getString(R.string.error),
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * Walks the adapter's comments and toggles the like state and count of each comment whose id
     * matches, never dropping below 0, then redraws. It requires the ListView to already have its
     * adapter attached.
     */
    private void updateLikeUnlikeCount(int commentId) {
        GrapevinePostCommentsListAdapter listAdapter = (GrapevinePostCommentsListAdapter) commentsListView.getAdapter();
        for (GrapevineCommentData comment : listAdapter.getCommentDataList()) {
            if (commentId == comment.getCommentId()) {
                if (comment.getCommentIsLike().equalsIgnoreCase("yes")) {
                    comment.setCommentIsLike("no");
                    if (comment.getLikeCommentCount() > 0)
                        comment.setLikeCommentCount(comment.getLikeCommentCount() - 1);
                } else {
                    comment.setCommentIsLike("yes");
                    if (comment.getLikeCommentCount() >= 0)
                        comment.setLikeCommentCount(comment.getLikeCommentCount() + 1);
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }


    /**
     * Builds and shows a share sheet for the post, with one entry for in-app sharing and one for
     * each external target. Every entry dismisses the sheet before acting.
     */
    private void showBottomSheetDialog(final WallContentData wallContentData) {
        // A persistent sheet left expanded is collapsed first, so the two sheets do not overlap.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.socialsahre_list, null);
        // In-app sharing opens ShareListDialogAlert. When it reports this post's id, the share
        // count grows by selectPos, the label is updated and isNewPost is raised.
        view.findViewById(R.id.layoutGetAssist).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            ShareListDialogAlert alert = new ShareListDialogAlert(this, wallContentData);
            alert.showMe();
            alert.setCallback((selectedPostId, selectPos) -> {
                if (wallContentData.getPostId() == selectedPostId) {
                    wallContentData.setShareCount(wallContentData.getShareCount() + selectPos);
                    postShareCount.setText(wallContentData.getShareCount() + getResources().getString(R.string.share));
                    CommonConstants.isNewPost = true;
                }
            });
        });

        // Each external target hands the post to SocialShareHandler, and Facebook gets the post's
        // social URL. "More" opens the system chooser with the handler's share intent.
        view.findViewById(R.id.layoutFacebook).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithFacebook(wallContentData.getSocialUrl(), this);
        });
        view.findViewById(R.id.layoutTwitter).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithTwitter(wallContentData);
        });
        view.findViewById(R.id.layoutInstagram).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithInstagram(wallContentData);
        });
        view.findViewById(R.id.layoutLinkedin).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithLinkedin(wallContentData);
        });
        view.findViewById(R.id.layoutMore).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            startActivity(Intent.createChooser(socialShareHandler.createShareIntent(wallContentData), "Share With"));
        });

        // The dialog is assigned after the click listeners are set. This works because the
        // listeners read mBottomSheetDialog only when tapped.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // FLAG_TRANSLUCENT_STATUS is added on API 21 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();
        // Clearing the field on dismiss leaves no reference to a closed dialog.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);
    }

    /**
     * While the YouTube player is full screen, back only leaves full screen. Otherwise normal back
     * navigation runs, which the header's back button and the option menu also go through.
     */
    @Override
    public void onBackPressed() {
        if (youTubePlayer != null && isYouTubePlayerFullScreen) {
            youTubePlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Shows one community's feed in three tabs ("Post_Whats_New", "Post_Bulletin", "Discussion") with
 * paged loading, pull-to-refresh, document opening, sharing and an options menu for join/leave,
 * follow, archive/restore, delete, manage, info and the file box. The community arrives either
 * serialized in the launching intent or, for notification and grapevine launches, is fetched by
 * GetCommunityDetailsAsyncTask; both paths end in setValues, which wires the tabs and clicks
 * What's New. Each tab click resets limitOffset and the list and runs
 * LoadCommunityPostContentListAsyncTask, whose result setPostList uses to replace, append to or
 * refresh the adapter. Membership, follow and archive tasks update communityData and the menu,
 * then reload by clicking What's New again. Flags in CommonConstants and the WallpostSingleton
 * upload callbacks also start reloads, on resume or when uploads finish.
 */
package app.mobi.getassist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.mobi.getassist.adapters.CommunityPostListAdapter
import app.mobi.getassist.baseclasses.GABaseActivity
import app.mobi.getassist.baseclasses.GABaseAdapter
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.customuicontrols.CommunityInformationDialogAlert
import app.mobi.getassist.customuicontrols.InviteMemberListDialogAlert
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.LinkHandler
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder
import app.mobi.getassist.v2.handlers.SocialShareHandler
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse
import app.mobi.getassist.v2.listeners.InviteEventListener
import app.mobi.getassist.v2.ui.AppViewModel
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogFragment
import app.mobi.getassist.v2.ui.filebox.FileBoxActivity
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.WallpostSingleton
import app.mobi.getassist.ws.WSConstants.WSResponseCodes
import app.mobi.getassist.ws.WSGenericResponse
import app.mobi.getassist.ws.data.CommunityData
import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.data.UserLoggedData
import app.mobi.getassist.ws.data.WallContentData
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData
import app.mobi.getassist.ws.response.WSCommunityListResponse
import app.mobi.getassist.ws.response.WSGetWallContentResponse
import app.mobi.getassist.ws.servicecaller.WSServiceCaller

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import io.reactivex.observers.DisposableSingleObserver

import java.io.Serializable
import java.util.ArrayList
import java.util.TimeZone

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.restlet.resource.ResourceException

/**
 * Implements the like/unlike callback from GABaseActivity, upload progress from
 * WallPostProgressAdapter, document clicks from CommunityPostListAdapter and the passcode dialog
 * result. Most fields are nullable and are set in initializeView or setValues, and the many !!
 * uses below assume those two ran first.
 */
class CommunityDetailActivity : GABaseActivity(), GABaseActivity.OnPostLikeUnlikeButtonPressedListener, WallPostProgressAdapter.WallPostProgressListener,
    CommunityPostListAdapter.DocumentListener, PasscodeDialogFragment.PasscodeListener {

    /**
     * Injected through Koin; this screen observes only getUserForCommunityLiveData, which is fed
     * when a link inside a post is clicked.
     */
    private val viewModel by viewModel<AppViewModel>()
    /**
     * LOAD_STATE_IDLE holds 0. The list task writes the raw values 1 and 2 into loadState, so
     * loadState can hold three values, and the scroll listener starts a page load only while it
     * equals this idle value.
     */
    private var LOAD_STATE_IDLE = 0
    /**
     * Goes to 1 when a page request starts and to 2 when it returns. setPostList sets it back to
     * idle only after it stores a non-empty page.
     */
    private var loadState = LOAD_STATE_IDLE
    private var userId: String? = null
    private var communityData: CommunityData? = null
    private var whatsNewTabButton: TextView? = null
    private var whatsNewSelectedText: TextView? = null
    private var bulletinBoardTabButton: TextView? = null
    private var bulletinBoardSelectedText: TextView? = null
    private var discussionTabButton: TextView? = null
    private var discussionSelectedText: TextView? = null
    private var communityPostListView: ListView? = null
    private var wallPostProgressAdapter: WallPostProgressAdapter? = null
    internal var communityPostListAdapter: CommunityPostListAdapter? = null
    /**
     * Created empty in initializeView. After the first non-empty page, setPostList points this
     * field at the response list itself, and later pages are appended to that list with duplicates
     * skipped. Tab clicks clear it so that the next page is treated as a first page.
     */
    private var communityPostContentList: MutableList<WallContentData>? = null

    private var addPostButton: ImageView? = null
    private var joinLeaveMenuButton: TextView? = null
    /**
     * Menu item found in initActionMenuButtons; its title ("follow" or "unfollow" text) decides
     * which action a tap sends and is rewritten by followUnfollowUpdate.
     */
    private var followUnfollowMenuButton: MenuItem? = null
    /**
     * The item selected most recently in onOptionsItemSelected.
     * archiveRestoreDeleteCommunityActionUpdate retitles it after an archive or restore succeeds.
     */
    private var menuItem: MenuItem? = null
    /**
     * True from a tab switch until the first non-empty page is stored. While true, scrolling does
     * not load more, and an empty response clears the adapter instead of leaving old posts.
     */
    private var isFirstTimeLoading: Boolean = false

    private var communityDetail_swipe_refresh_layout: SwipeRefreshLayout? = null
    /**
     * Set by refreshCommunityWallContent so that the list task skips the busy dialog while the
     * swipe spinner is already showing; cleared when the task finishes.
     */
    private var isRefreshList: Boolean = false
    /**
     * Drives the card listing wall-post uploads, which the animated image and the hide text toggle
     * between expanded and collapsed.
     */
    private var sheetBehaviorWallPost: BottomSheetBehavior<*>? = null
    private var jackAnimatedImageView: ImageView? = null
    private var communityId: String? = null
    /**
     * Read by onBackPressed to decide whether to reopen MainActivity, since a notification launch
     * may have no screen behind this one.
     */
    private var viaNotification: Boolean = false
    private var communityInformationDialogAlert: CommunityInformationDialogAlert? = null

    /**
     * Kept from onCreateOptionsMenu so that joinLeaveUpdate can re-run initActionMenuButtons after
     * membership changes. It stays null until the menu is built.
     */
    private var menu: Menu? = null

    /**
     * Behavior of the layout with id bottom_sheet; showBottomSheetDialog collapses it before
     * opening the share dialog.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * The share dialog currently open, or null. Its dismiss listener clears it, and each share row
     * dismisses it before acting.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null

    private var socialShareHandler: SocialShareHandler? = null
    private var communityGUId: String = ""
    /**
     * Copied from communityData in setValues; like communityType, isAdmin and isCrossUser, it is
     * recomputed only there.
     */
    private var crossUserErrorMessage: String? = ""
    private var communityType: String? = ""
    /**
     * True when the community creator id equals the logged-in user id, ignoring case. It is copied
     * into the parcel handed to the create-post screens.
     */
    private var isAdmin: Boolean = false
    private var isCrossUser: Boolean = false


    /**
     * Order matters here: initializeView must find the views before setBundleValues can reach
     * setValues, which dereferences them, and mContext must be set before any task or click
     * handler uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_detail)

        val bundleValues = intent.extras

        initializeView()
        mContext = this@CommunityDetailActivity
        setBundleValues(bundleValues)

        setupObserver()
    }

    /**
     * With a null bundle nothing is set, so the tabs, menu data and post list never load.
     * Notification and grapevine launches carry ids and need a network fetch; every other launch
     * carries the whole CommunityData serialized.
     */
    private fun setBundleValues(bundleValues: Bundle?) {
        if (bundleValues != null) {

            viaNotification = bundleValues.getBoolean("VIA_NOTIFICATION", false)
            val viaGrapevine = bundleValues.getBoolean("VIA_GRAPEVINE", false)
            if (viaNotification || viaGrapevine) {

                // Missing extras default to "0", which GetCommunityDetailsAsyncTask then parses as
                // the integer 0 and sends to the server.
                communityId = bundleValues.getString("COMMUNITYID", "0")
                communityGUId = bundleValues.getString("CGUID", "")
                userId = bundleValues.getString("USERID", "0")

                // The fetched community reaches setValues from onPostExecute, so on this path the
                // tabs and toolbar are wired only after the network call succeeds.
                val getCommunityDetailsAsyncTask: GetCommunityDetailsAsyncTask = GetCommunityDetailsAsyncTask().also {
                    it.user_id = userId
                    it.community_id = communityId
                }
                getCommunityDetailsAsyncTask.execute()

            } else {
                // communityId is kept as a string because the list task parses it back to an int.
                // For example, a community id of 42 becomes "42"; if the extra is missing, the
                // elvis yields "0", but setValues then dereferences communityData with !!.
                communityData = bundleValues.getSerializable("COMMUNITYDATA") as CommunityData?
                communityId = "" + (communityData?.getCommunityId() ?: 0)
                // userId stays null when no user is logged in, and the list and membership
                // requests then send null.
                if (CommonConstants.getLoggedUser(this) != null) {
                    userId = CommonConstants.getUseridString(this)
                }

                setValues()
            }
        }
    }

    /**
     * Shared end point of both launch paths. Listeners must be attached before the performClick,
     * because that click runs the What's New listener, which clears the list and starts the first
     * page load.
     */
    private fun setValues() {
        isCrossUser = communityData!!.getCrossUser()
        // Compares the creator id with the logged-in id as text, ignoring case; for example "17"
        // and "17" give true.
        isAdmin = communityData!!.getCreatedBy().equals(CommonConstants.getUseridString(this), true)

        prepareActionToolBar()

        // Set before the first load so the scroll listener cannot fire a second request while the
        // first page is still pending.
        isFirstTimeLoading = true
        setTabEnable("Post_Whats_New")

        setTabButtonsListeners()

        setOnPostLikeUnlikeButtonPressedListener(this)

        whatsNewTabButton!!.performClick()

        // Both fall back to an empty string when the community value is null.
        crossUserErrorMessage = communityData?.getCrossUserErrorMessage() ?: ""
        communityType = communityData?.getCommunityType() ?: ""
    }

    /**
     * Sets the toolbar as the action bar with an up arrow and uses the community name as the
     * title. Both the arrow and the home item route back through onBackPressed or finish.
     */
    private fun prepareActionToolBar() {
        val toolbar: Toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
        setSupportActionBar(toolbar)
        val toolbarActionBar = supportActionBar
        toolbarActionBar!!.setDisplayHomeAsUpEnabled(true) // show back
        // button

        title = communityData!!.getCommunityName()

        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Looks up the views and sets up the upload-progress list. It runs before any community data
     * exists, so nothing here reads communityData.
     */
    private fun initializeView() {
        val llBottomSheet = findViewById<View>(R.id.bottom_sheet)
        mBehavior = BottomSheetBehavior.from(llBottomSheet)
        socialShareHandler = SocialShareHandler(this)
        communityPostContentList = ArrayList()
        whatsNewTabButton = findViewById<View>(R.id.whatsNewTabButton) as TextView
        whatsNewSelectedText = findViewById<View>(R.id.whatsNewSelectedText) as TextView
        bulletinBoardTabButton = findViewById<View>(R.id.bulletinBoardTabButton) as TextView
        bulletinBoardSelectedText = findViewById<View>(R.id.bulletinBoardSelectedText) as TextView
        discussionTabButton = findViewById<View>(R.id.discussionTabButton) as TextView
        discussionSelectedText = findViewById<View>(R.id.discussionSelectedText) as TextView
        communityPostListView = findViewById<View>(R.id.communityPostListView) as ListView
        addPostButton = findViewById<View>(R.id.addButton) as ImageView
        communityDetail_swipe_refresh_layout = findViewById<View>(R.id.communityDetail_swipe_refresh_layout) as SwipeRefreshLayout
        // Colors used by the pull-to-refresh spinner.
        communityDetail_swipe_refresh_layout!!.setColorSchemeColors(
            ContextCompat.getColor(applicationContext, R.color.ColorPrimary),
            ContextCompat.getColor(applicationContext, R.color.ColorPrimaryGreen)
        )
        //send percent progress
        val card_view: CardView = findViewById<View>(R.id.wallpostProgreessView) as CardView
        // The upload card behaves as a bottom sheet; its state is toggled by the two click
        // handlers below and collapsed when uploads stop.
        sheetBehaviorWallPost = BottomSheetBehavior.from(card_view)
        jackAnimatedImageView = findViewById<View>(R.id.jackAnimImageView) as ImageView

        // The animated drawable appears only while WallpostSingleton reports an upload in progress
        // (see onResume, onStarted and onCompleteAll).
        Glide.with(this)
            .load(R.drawable.jack_animated)
            .into(jackAnimatedImageView!!)

        // Tapping the animation opens the upload sheet if it is in any state other than expanded,
        // and otherwise collapses it.
        jackAnimatedImageView!!.setOnClickListener {
            if (sheetBehaviorWallPost!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviorWallPost!!.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehaviorWallPost!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Same toggle as the animated image, so the sheet's own hide text also reopens it when it
        // is not expanded.
        val hideBottomSheet: TextView = findViewById<View>(R.id.hideBottomSheet) as TextView
        hideBottomSheet.setOnClickListener {
            if (sheetBehaviorWallPost!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviorWallPost!!.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehaviorWallPost!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        val recyclerView = findViewById<View>(R.id.wallpostProgressRecyclerview) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty. Registering it with WallpostSingleton lets upload events reach
        // it, and this activity, as its listener, gets onStarted and onCompleteAll.
        wallPostProgressAdapter = WallPostProgressAdapter(this, ArrayList())
        wallPostProgressAdapter!!.listener = this
        WallpostSingleton.getInstance(this).setListener(wallPostProgressAdapter!!)
        recyclerView.adapter = wallPostProgressAdapter
    }

    /**
     * Sets up the three tab listeners, which differ only in the tab name. Each one resets paging
     * to offset 0, marks a first load, clears the cached posts and fetches page one for the new
     * tab.
     */
    private fun setTabButtonsListeners() {
        whatsNewTabButton!!.setOnClickListener {
            // Offset 0 plus an empty list makes setPostList take its first-page branch and replace
            // the adapter contents.
            limitOffset = 0
            isFirstTimeLoading = true
            setTabEnable("Post_Whats_New")
            communityPostContentList!!.clear()
            loadCommunityPostContentList()
        }

        bulletinBoardTabButton!!.setOnClickListener {
            limitOffset = 0
            isFirstTimeLoading = true
            setTabEnable("Post_Bulletin")
            communityPostContentList!!.clear()
            loadCommunityPostContentList()
        }

        discussionTabButton!!.setOnClickListener {
            limitOffset = 0
            isFirstTimeLoading = true
            setTabEnable("Discussion")
            communityPostContentList!!.clear()
            loadCommunityPostContentList()
        }

        // Infinite scroll: when the last item is on screen, the next page is requested from the
        // current limitOffset.
        communityPostListView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                // True when the last row is visible. For example, with rows 5 to 9 of 10 shown, 5
                // + 5 equals 10.
                val loadMore = firstVisibleItem + visibleItemCount == totalItemCount
                // Skips the load while a request is running, before the first page arrives, or
                // when the number of visible rows equals the number of loaded posts. For example,
                // with 4 posts loaded and all 4 on screen, limitOffset 4 equals visibleItemCount
                // 4, so no request is made.
                if (loadMore && loadState == LOAD_STATE_IDLE && !isFirstTimeLoading && visibleItemCount != limitOffset) {

                    loadCommunityPostContentList()
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

        })

        // Blocked users and archived communities get an alert instead of the editor; the blocked
        // check runs first.
        addPostButton!!.setOnClickListener {
            if (communityData!!.isCommunityUserBlocked == true) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
            } else if (communityData!!.isArchive == true) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
            } else {
                val intentAddPost: Intent
                // Discussions have their own editor; both other tabs use the wall-post editor,
                // with POSTTYPE telling it which tab the post belongs to.
                if (postType == "Discussion") {
                    intentAddPost = Intent(mContext, CreateDiscussionPostActivity::class.java)
                } else {
                    intentAddPost = Intent(mContext, CreateWallPostActivity::class.java)
                }

                intentAddPost.putExtra("POSTTYPE", postType)
                intentAddPost.putExtra("COMMUNITYID", communityData!!.getCommunityId())
                // The community is passed as a CommunityDataParcel built by getParcelData rather
                // than as the Serializable CommunityData.
                intentAddPost.putExtra("COMMUNITYDATA", getParcelData(communityData!!))
                startActivity(intentAddPost)
            }
        }
        // A swipe reloads from offset 0 without clearing the list, so the result lands in
        // setPostList's refresh branch.
        communityDetail_swipe_refresh_layout!!.setOnRefreshListener {
            refreshCommunityWallContent()
        }

    }

    /**
     * Copies community fields into a CommunityDataParcel for the create-post screens. Flags are
     * converted to the parcel's forms: archive becomes "1" or "0", and privacy and owner role
     * become strings.
     */
    private fun getParcelData(communityData: CommunityData): CommunityDataParcel {
        return CommunityDataParcel().apply {
            setCommunityIsFollow(communityData.isCommunityIsFollow)
            communityOwnerUserRole = communityData.communityOwnerUserRole.toString()
            zipCode = communityData.getZipCode()
            name = communityData.getCommunityName()
            communityDescription = communityData.getCommunityDescription()
            created_by = communityData.getCreatedBy()
            // The parcel stores archive as text, for example isArchive true becomes "1".
            setIsArchive(if (communityData.isArchive == true) "1" else "0")
            communityOwnerName = communityData.getCommunityOwnerName()
            privacy = communityData.getPrivacy().toString()
            privacyName = communityData.getPrivacyName()
            communityImage = communityData.getCommunityImageUrl()
            guid = communityData.getGuId()
            isOwner = communityData.isOwner
            // isAdmin comes from this activity, as computed in setValues, not from the community
            // data.
            isAdmin = this@CommunityDetailActivity.isAdmin
            isMember = communityData.isMember

            setCommunityOwner(communityData.isCommunityOwner)
            setCommunityMember(communityData.isCommunityMember)
            setCommunityId(communityData.getCommunityId().toString())
        }

    }

    /**
     * Stores the tab in postType, which the list task sends to the server, and recolors the three
     * tabs so that only the chosen one shows the selected colors. An unknown name changes neither
     * postType nor the colors, but the add-post button is still re-evaluated.
     */
    private fun setTabEnable(tabName: String) {
        when (tabName) {
            "Post_Whats_New" -> {
                postType = tabName
                whatsNewTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabSelectedText))
                whatsNewSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorPrimary))

                bulletinBoardTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabUnselectedText))
                bulletinBoardSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorHintText))

                discussionTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabUnselectedText))
                discussionSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorHintText))
            }

            "Post_Bulletin" -> {
                postType = tabName
                whatsNewTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabUnselectedText))
                whatsNewSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorHintText))

                bulletinBoardTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabSelectedText))
                bulletinBoardSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorPrimary))

                discussionTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabUnselectedText))
                discussionSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorHintText))
            }
            "Discussion" -> {
                postType = tabName
                whatsNewTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabUnselectedText))
                whatsNewSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorHintText))

                bulletinBoardTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabUnselectedText))
                bulletinBoardSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorHintText))

                discussionTabButton!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.TabSelectedText))
                discussionSelectedText!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ColorPrimary))
            }
        }
        // Button visibility depends on the tab just set, so it is recomputed on every tab change.
        setAddPostButton()
    }

    /**
     * Decides who may post in each tab: What's New only the owner, Bulletin and Discussion the
     * owner or a member. A null postType leaves the button unchanged.
     */
    private fun setAddPostButton() {
        if (postType != null) {
            when (postType) {
                "Post_Whats_New" -> if (communityData!!.isCommunityOwner) {
                    addPostButton!!.visibility = View.VISIBLE
                } else {
                    addPostButton!!.visibility = View.GONE
                }
                "Post_Bulletin" -> {
                    addPostButton!!.visibility = View.VISIBLE
                    if (communityData!!.isCommunityOwner || communityData!!.isCommunityMember)
                        addPostButton!!.visibility = View.VISIBLE
                    else
                        addPostButton!!.visibility = View.GONE
                }
                "Discussion" -> if (communityData!!.isCommunityOwner || communityData!!.isCommunityMember)
                    addPostButton!!.visibility = View.VISIBLE
                else
                    addPostButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * Other screens signal through CommonConstants flags that this wall is stale; the refresh
     * clears those flags. The upload adapter is re-registered with WallpostSingleton on every
     * resume so that progress goes to this screen again.
     */
    override fun onResume() {
        super.onResume()
        if (CommonConstants.isNewPost || CommonConstants.isCommunityDetailRefreshed) {
            refreshCommunityWallContent()
            // A join recorded elsewhere is applied here, which flips the menu to Leave and reloads
            // What's New.
            if (CommonConstants.isCommunityJoined) {
                joinLeaveUpdate("Join")
            }
        }
        if (wallPostProgressAdapter != null) {
            wallPostProgressAdapter!!.listener = this
            WallpostSingleton.getInstance(this).setListener(wallPostProgressAdapter!!)
            wallPostProgressAdapter!!.setList(this)

            // Shows the animated upload indicator only while the singleton reports an upload in
            // progress.
            if (WallpostSingleton.getInstance(this).isUploadingInProgress) {
                jackAnimatedImageView!!.visibility = View.VISIBLE
            } else {
                jackAnimatedImageView!!.visibility = View.GONE
            }
        }

    }

    /**
     * Handles the return from ManageCommunityActivity, started by manageCommunity with
     * REQUEST_CODE. On RESULT_OK the returned community replaces the current one and the screen is
     * rebuilt the same way setValues does it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val bundle = data!!.extras
                // Unlike setValues, this path does not recompute isCrossUser, isAdmin,
                // crossUserErrorMessage or communityType from the returned data.
                communityData = bundle!!.getSerializable("COMMUNITYDATA") as CommunityData?

                prepareActionToolBar()
                // Same sequence as setValues: block scroll paging, select What's New, attach
                // listeners, then click to load page one.
                isFirstTimeLoading = true
                setTabEnable("Post_Whats_New")
                setTabButtonsListeners()

                setOnPostLikeUnlikeButtonPressedListener(this)

                whatsNewTabButton!!.performClick()

            }
        }
    }

    /**
     * Keeps the menu for later rebuilding, sets visibility and titles from communityData, then
     * attaches the join/leave click handler to the action view found while building.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_detail, menu)

        this.menu = menu

        initActionMenuButtons(menu)

        // Must come after initActionMenuButtons, which is where joinLeaveMenuButton is looked up.
        setActionMenuButtonsListeners()

        return true
    }

    /**
     * Sets visibility and titles for each menu item from the current membership, ownership and
     * archive flags. joinLeaveUpdate calls it again with the stored menu whenever membership
     * changes.
     */
    private fun initActionMenuButtons(menu: Menu?) {
        val menuSize = menu!!.size()
        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            val itemView = menuItem.actionView
            when (menuItem.itemId) {
                // The join/leave item uses a custom action view; its TextView, not the item title,
                // shows the Join or Leave text.
                R.id.action_leaveJoinCommunity -> {
                    joinLeaveMenuButton = itemView?.findViewById<View>(R.id.menuRightButton) as TextView?
                    if (communityData!!.isCommunityMember && !communityData!!.isCommunityOwner) {
                        menuItem.isVisible = true
                        joinLeaveMenuButton!!.text = getString(R.string.leave)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                        val action_gotoFileBox = menu.findItem(R.id.menu_gotoFileBox)
                        action_gotoFileBox.isVisible = true

                    } else if (!communityData!!.isCommunityMember && !communityData!!.isCommunityOwner) {
                        // A non-member sees a Join button always on the bar and has no file box
                        // access. The owner falls to the else branch, and the item is hidden.
                        menuItem.isVisible = true
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        joinLeaveMenuButton!!.text = getString(R.string.join)
                        val menu_gotofileBox = menu.findItem(R.id.menu_gotoFileBox)
                        menu_gotofileBox.isVisible = false
                    } else {
                        menuItem.isVisible = false
                    }
                }
                // Follow is offered only to non-owner members; the title shows the action a tap
                // would perform, so a follower sees Unfollow.
                R.id.action_followUnfollowCommunity -> {
                    followUnfollowMenuButton = menu.findItem(R.id.action_followUnfollowCommunity)
                    if (communityData!!.isCommunityMember && !communityData!!.isCommunityOwner) {
                        menuItem.isVisible = true
                        if (communityData!!.isCommunityIsFollow)
                            followUnfollowMenuButton!!.title = getString(R.string.unfollow)
                        else
                            followUnfollowMenuButton!!.title = getString(R.string.follow)
                    } else {
                        menuItem.isVisible = false
                    }
                }
                // Delete is shown to the owner only while the community is not archived.
                R.id.action_deleteCommunity -> {
                    val communityDeleteMenuButton = menu.findItem(R.id.action_deleteCommunity)
                    communityDeleteMenuButton.title = getString(R.string.delete)
                    if (communityData!!.isCommunityOwner && !communityData!!.isArchive) {
                        menuItem.isVisible = true
                    } else {
                        menuItem.isVisible = false
                    }
                }
                // For owners only the title is set, and visibility stays whatever the menu
                // resource or an earlier call left; non-owners have the item hidden.
                R.id.action_ManageCommunity -> {
                    val manageActionButton = menu.findItem(R.id.action_ManageCommunity)
                    if (communityData!!.isCommunityOwner) {
                        manageActionButton.title = getString(R.string.manage)
                    } else {
                        menuItem.isVisible = false
                    }

                }
                // The owner sees one item that reads Restore when the community is archived and
                // Archive otherwise; onOptionsItemSelected reads this title back to choose the
                // action.
                R.id.action_archiveRestoreCommunity -> {
                    val archiveActionButton = menu.findItem(R.id.action_archiveRestoreCommunity)
                    if (communityData!!.isCommunityOwner) {
                        menuItem.isVisible = true
                        archiveActionButton.isVisible = true
                        if (communityData!!.isArchive) {
                            menuItem.title = resources.getString(R.string.restore)
                        } else {
                            menuItem.title = resources.getString(R.string.archive)
                        }
                    } else {
                        menuItem.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * The action is chosen by comparing the button text with the localized Join string; any other
     * text sends Leave. Blocked and archived states are checked first.
     */
    private fun setActionMenuButtonsListeners() {
        joinLeaveMenuButton!!.setOnClickListener {
            if (communityData!!.isCommunityUserBlocked == true) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
            } else if (communityData!!.isArchive) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
            } else {
                val menuButtonText = joinLeaveMenuButton!!.text.toString()
                if (menuButtonText == mContext.getString(R.string.join)) {
                    joinLeaveCommunity("Join")
                } else {
                    joinLeaveCommunity("Leave")
                }
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Remembered so that the archive/restore result handler can retitle the item that started
        // it.
        menuItem = item

        when (item.itemId) {
            R.id.action_informationCommunity -> {
                showCommunityInfo()
                return true
            }
            // No return here, so after finish() the item also reaches super.onOptionsItemSelected
            // at the end.
            android.R.id.home -> finish()
            // Opens the file box for this community using communityId and the community name.
            R.id.menu_gotoFileBox -> startActivity(
                FileBoxActivity.newInstance(
                    this@CommunityDetailActivity,
                    true,
                    this@CommunityDetailActivity.communityId,
                    communityData!!.getCommunityName()
                )
            )
            R.id.action_ManageCommunity -> manageCommunity()
            R.id.action_archiveRestoreCommunity -> {
                // The title set in initActionMenuButtons or by the last archive/restore result
                // decides the action, for example a title of Archive sends "ARCHIVE".
                if (item.title.toString() == resources.getString(R.string.archive)) {
                    archiveRestoreDeleteCommunity("ARCHIVE")
                } else {
                    archiveRestoreDeleteCommunity("RESTORE")
                }
                return true
            }
            R.id.action_deleteCommunity -> {
                // An archived community cannot be deleted here; the owner sees the archived alert
                // instead.
                if (!communityData!!.isArchive) {
                    archiveRestoreDeleteCommunity("DELETE")
                } else {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                }
                return true
            }
            // Same blocked-then-archived checks as join/leave; the current title then selects
            // "follow" or "unfollow".
            R.id.action_followUnfollowCommunity -> if (communityData!!.isCommunityUserBlocked == true) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
            } else if (communityData!!.isArchive == true) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
            } else {
                if (followUnfollowMenuButton!!.title.toString() == mContext.getString(R.string.follow)) {
                    followUnfollowCommunity("follow")
                } else {
                    followUnfollowCommunity("unfollow")
                }
            }
            R.id.action_leaveJoinCommunity -> {
                if (communityData!!.isCommunityUserBlocked == true) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else if (communityData!!.isArchive == true) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                } else {
                    // This path compares the menu item's title, while the action-view click
                    // handler compares the button text.
                    if (item.title.toString() == getString(R.string.join)) {
                        joinLeaveCommunity("Join")
                    } else {
                        joinLeaveCommunity("Leave")
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the management screen with the serialized community; its result comes back through
     * onActivityResult under REQUEST_CODE.
     */
    private fun manageCommunity() {
        val intent = Intent(mContext, ManageCommunityActivity::class.java)
        intent.putExtra("COMMUNITYDATA", communityData as Serializable?)
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun archiveRestoreDeleteCommunity(action: String) {
        // An AsyncTask runs only once, so this helper and the two below each create a new task per
        // request, passing the action string as the single parameter.
        val archiveRestoreDeleteCommunityAsyncTask = ArchiveRestoreDeleteCommunityAsyncTask()
        archiveRestoreDeleteCommunityAsyncTask.execute(action)
    }

    private fun joinLeaveCommunity(action: String) {
        val joinLeaveCommunityAsyncTask = Join_LeaveCommunityAsyncTask()
        joinLeaveCommunityAsyncTask.execute(action)
    }

    private fun followUnfollowCommunity(action: String) {
        val followUnFollowCommunityAsyncTask = Follow_UnfollowCommunityAsyncTask()
        followUnFollowCommunityAsyncTask.execute(action)
    }

    /**
     * The dialog can trigger join or leave itself; its action string goes straight to the task
     * after the same blocked and archived checks, and a successful result dismisses the dialog in
     * onPostExecute.
     */
    private fun showCommunityInfo() {
        communityInformationDialogAlert = CommunityInformationDialogAlert(this, communityData)
        communityInformationDialogAlert!!.showMe()
        communityInformationDialogAlert!!.setCallback(object : CommunityInformationDialogAlert.JoinLeaveCommunityListener {
            override fun onJoinLeaveCommunity(action: String?) {

                if (communityData!!.isCommunityUserBlocked == true) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
                } else if (communityData!!.isArchive == true) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
                } else {
                    val joinLeaveCommunityAsyncTask = Join_LeaveCommunityAsyncTask()
                    joinLeaveCommunityAsyncTask.execute(action)
                }
            }
        })
    }

    /**
     * Reloads from offset 0 without clearing the cached list and clears both CommonConstants
     * reload flags, so onResume does not refresh again for the same signal.
     */
    private fun refreshCommunityWallContent() {
        limitOffset = 0
        CommonConstants.isNewPost = false
        CommonConstants.isCommunityDetailRefreshed = false
        if (communityPostContentList!!.size >= 0) {
            // Marks this as a refresh so the task shows the swipe spinner instead of the busy
            // dialog.
            isRefreshList = true
            loadCommunityPostContentList()
        } else {
            communityDetail_swipe_refresh_layout!!.isRefreshing = false
        }
    }

    /**
     * A new task per call, since each AsyncTask instance can execute once.
     */
    private fun loadCommunityPostContentList() {
        val loadCommunityPostContentListAsyncTask = LoadCommunityPostContentListAsyncTask()
        loadCommunityPostContentListAsyncTask.execute()
    }

    /**
     * Called when uploads finish. It hides the indicator and collapses the sheet unless another
     * upload is still running, then reloads the wall from offset 0 so new posts appear.
     */
    override fun onCompleteAll() {
        if (WallpostSingleton.getInstance(this).isUploadingInProgress) {
            jackAnimatedImageView!!.visibility = View.VISIBLE
        } else {
            jackAnimatedImageView!!.visibility = View.GONE
            sheetBehaviorWallPost!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Offset 0 with the list left in place sends the reply through setPostList's refresh
        // branch.
        limitOffset = 0
        CommonConstants.isNewPost = false
        CommonConstants.isCommunityDetailRefreshed = false
        loadCommunityPostContentList()
    }

    /**
     * Called when an upload starts; same indicator logic as onCompleteAll, without a reload.
     */
    override fun onStarted() {
        if (WallpostSingleton.getInstance(this).isUploadingInProgress) {
            jackAnimatedImageView!!.visibility = View.VISIBLE
        } else {
            jackAnimatedImageView!!.visibility = View.GONE
            sheetBehaviorWallPost!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Opens an attached document. Password-protected files go to the owner's direct verification
     * or to a passcode dialog; other files are opened from their attachment URL after the view
     * count is recorded.
     */
    override fun onClickDocument(dataItem: WallContentData) {
        val restCaller = Caller(this)
        // hasFilePassword is a string; only "true" in any letter case counts as protected.
        if (dataItem.hasFilePassword().equals("true", ignoreCase = true)) {
            if (dataItem.isPostOwner) {
                // The owner is verified with an empty password, and the server's signed URL is
                // opened on success.
                restCaller.verifyFilePassword(
                    VerifyFilePasswordRequest(
                        "",
                        CommonConstants.getUserid(this),
                        dataItem.getFileId()
                    )
                ).subscribe(object : DisposableSingleObserver<ApiResponse<VerifiedFileResponse>>() {
                    override fun onSuccess(verifiedFileResponseApiResponse: ApiResponse<VerifiedFileResponse>) {
                        if (verifiedFileResponseApiResponse.isSuccess) {
                            // The view count is recorded only after verification succeeds, right
                            // before the signed URL is opened.
                            restCaller.updateFileViewCount(
                                dataItem.getFileId(),
                                CommonConstants.getUseridString(this@CommunityDetailActivity)
                            )
                            val attachmentIntent = Intent(Intent.ACTION_VIEW, Uri.parse(verifiedFileResponseApiResponse.content?.signedUrl))
                            startActivity(attachmentIntent)
                        } else {
                            alertDialogManager.showAlertDialog(
                                getString(R.string.error),
                                verifiedFileResponseApiResponse.reason,
                                false
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        alertDialogManager.showAlertDialog(getString(R.string.error), restCaller.getErrorMessage(e), false)
                    }
                })
            } else {
                // Other users must enter the passcode; the dialog returns the signed URL through
                // onGetSignUrl.
                PasscodeDialogFragment.newInstance(false, true, "", dataItem.getFileId()).show(
                    this@CommunityDetailActivity.supportFragmentManager,
                    ""
                )
            }
        } else {
            // A post without a file id is still opened, but no view is counted.
            if (dataItem.getFileId() != null) {
                restCaller.updateFileViewCount(
                    dataItem.getFileId(),
                    CommonConstants.getUseridString(this)
                )
            }
            val attachmentIntent = Intent(Intent.ACTION_VIEW, Uri.parse(dataItem.getContentAttachmentUrl()))
            startActivity(attachmentIntent)
        }
    }

    override fun onGetPasscode(data: String) {
        // Not used here
    }

    /**
     * Signed URL from PasscodeDialogFragment after a correct passcode; opened with ACTION_VIEW.
     */
    override fun onGetSignUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Merges a page of posts into the list. Example: a tab click sets offset 0 and empties the
     * list, so a 10-post reply is stored as is and offset becomes 10; a next 10-post page appends
     * and offset becomes 20; a refresh at offset 0 with posts already cached goes to the refresh
     * branch.
     */
    private fun setPostList(wallContentList: MutableList<WallContentData>?) {
        // The adapter and its listeners are created once, on the first reply; later calls reuse
        // it.
        if (null == communityPostListAdapter) {
            communityPostListAdapter = CommunityPostListAdapter(mContext, object : CommunityPostListAdapter.onCommentListener {
                // Commenting is handled like a join: the menu flips to Leave and What's New
                // reloads.
                override fun onPostComment() {
                    joinLeaveUpdate("Join")
                }

            }, object : LinkHandler.CrossUserListener {
                override fun onLinkClicked(url: String?) {
                    // A link inside a post asks the view model about that link for this user; the
                    // answer arrives in setupObserver. userId must hold an integer string here.
                    viewModel.gerUserForCommunity(GetUserDataForCommunityRequest(userId!!.toInt(), url!!))
                }
            })
            communityPostListAdapter!!.setInviteEventListener(object : InviteEventListener {
                override fun onClickInviteEvent(data: WallContentData) {
                    // Opens the invite dialog for the post's discussion id, with no wrong emails
                    // and as a discussion rather than a main community post.
                    showInviteList(data.getDiscussionId().toString(), ArrayList(), false)
                }
            })
            communityPostListAdapter!!.setDocumentEventListener(this@CommunityDetailActivity)
            communityPostListAdapter!!.setAlListener(object : GABaseAdapter.GrapevineWallPostListEvents {
                override fun onLikeUnlikeButtonPressedEvent(
                    userId: String,
                    objectId: String,
                    postId: String,
                    postType: String,
                    isLike: Boolean,
                    dataItem: WallContentData
                ) {
                    // The like request goes through GABaseActivity; its result returns in
                    // onPostLikeUnlike, registered in setValues.
                    this@CommunityDetailActivity.LikeUnlikePost(userId, objectId, postId, postType, isLike)
                }

                override fun onOptionMenuButtonPressedEvent(userId: String?, dataItem: WallContentData) {
                    // Passes communityId as the community id. GetCommunityDetailsAsyncTask
                    // parses it as an integer. The adapter passes null here, so the screen's user id is used.
                    refreshCommunityDetails(this@CommunityDetailActivity.userId, communityId)
                }

                // Opens the share sheet for this post.
                override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {
                    showBottomSheetDialog(dataItem)
                }

            })
        }

        if (wallContentList != null && wallContentList.size > 0) {
            // First page after a tab switch: the response list becomes the cached list, the
            // adapter is attached to the ListView, and scroll paging is enabled.
            if (communityPostContentList!!.size == 0) {
                communityPostContentList = wallContentList
                communityPostListAdapter!!.setWallContentDataList(wallContentList)
                communityPostListView!!.adapter = communityPostListAdapter
                limitOffset = communityPostContentList!!.size
                loadState = LOAD_STATE_IDLE
                isFirstTimeLoading = false
            } else if (limitOffset > 0 && limitOffset == communityPostContentList!!.size) {
                for (dataItem in wallContentList) {
                    if (!communityPostContentList!!.contains(dataItem)) {
                        communityPostContentList!!.add(dataItem)
                    }
                }
                communityPostListAdapter!!.notifyDataSetChanged()
                limitOffset = communityPostContentList!!.size
                loadState = LOAD_STATE_IDLE
            } else if (limitOffset == 0) {
                communityDetail_swipe_refresh_layout!!.isRefreshing = false
                communityPostListAdapter!!.refreshWallContentDataList(wallContentList)
                limitOffset = communityPostContentList!!.size
                loadState = LOAD_STATE_IDLE
                isRefreshList = false
            }
        } else {
            // An empty or null page clears the adapter only on a first load, so an empty page
            // during scrolling or refresh leaves the shown posts in place.
            if (null != communityPostListAdapter) {
                if (isFirstTimeLoading) {
                    communityPostListAdapter!!.clearWallContentDataList()
                    communityPostContentList!!.clear()
                }
            }
        }
    }

    /**
     * Updates the like state in place after a like or unlike. For example, a post marked "yes"
     * with 3 likes becomes "no" with 2; a post marked "no" with 3 becomes "yes" with 4.
     */
    override fun onPostLikeUnlike(postId: Int) {
        // Assumes the ListView adapter is already attached, which setPostList does on the first
        // non-empty page.
        val communityPostListAdapter = communityPostListView!!.adapter as CommunityPostListAdapter
        for (dataItem in communityPostContentList!!) {
            if (postId == dataItem.getPostId()) {
                if (dataItem.getContentIsLike().equals("yes", ignoreCase = true)) {
                    dataItem.setContentIsLike("no")
                    // The count never drops below 0 when unliking.
                    if (dataItem.getContentLikeCount() > 0) {
                        dataItem.setContentLikeCount(dataItem.getContentLikeCount() - 1)
                    }
                } else {
                    dataItem.setContentIsLike("yes")
                    if (dataItem.getContentLikeCount() >= 0) {
                        dataItem.setContentLikeCount(dataItem.getContentLikeCount() + 1)
                    }
                }
            }
        }
        communityPostListAdapter.notifyDataSetChanged()
    }

    /**
     * Applies a successful join or leave locally. Joining also sets follow, leaving clears it; the
     * menu is rebuilt from these flags and What's New reloads.
     */
    private fun joinLeaveUpdate(action: String?) {
        if (action == "Join") {
            joinLeaveMenuButton?.text = getString(R.string.leave)
            communityData!!.setCommunityMember(true)
            communityData!!.setCommunityIsFollow(true)
        } else if (action == "Leave") {
            joinLeaveMenuButton?.text = getString(R.string.join)
            communityData!!.setCommunityMember(false)
            communityData!!.setCommunityIsFollow(false)
        }

        // The menu may not be built yet; initActionMenuButtons is skipped until
        // onCreateOptionsMenu stores it.
        if (menu != null) initActionMenuButtons(menu)

        whatsNewTabButton!!.performClick()
        // Leaves CommonConstants.isNewPost set, which onResume treats as a reason to refresh the
        // wall.
        CommonConstants.isNewPost = true
    }

    /**
     * Any action other than "follow" is treated as unfollow. The title is flipped to the opposite
     * action, and What's New reloads.
     */
    private fun followUnfollowUpdate(action: String?) {
        if (action == "follow") {
            followUnfollowMenuButton!!.title = resources.getString(R.string.unfollow)
            communityData!!.setCommunityIsFollow(true)
        } else {
            followUnfollowMenuButton!!.title = resources.getString(R.string.follow)
            communityData!!.setCommunityIsFollow(false)
        }

        whatsNewTabButton!!.performClick()
    }

    /**
     * Applies the server's archive, restore or delete result: it updates communityData, reloads
     * the feed, retitles the triggering menu item and shows a toast.
     */
    private fun archiveRestoreDeleteCommunityActionUpdate(action: String?) {
        if (action != null) {
            when (action) {
                "ARCHIVE" -> {
                    communityData!!.setArchive(true)
                    whatsNewTabButton!!.performClick()

                    // menuItem is the item tapped in onOptionsItemSelected, so the archive item
                    // now offers Restore.
                    menuItem!!.title = resources.getString(R.string.restore)
                    Toast.makeText(this, "" + resources.getString(R.string.communityArchivedMsg), Toast.LENGTH_SHORT).show()
                }

                "RESTORE" -> {
                    communityData!!.setArchive(false)
                    whatsNewTabButton!!.performClick()

                    menuItem!!.title = resources.getString(R.string.archive)
                    Toast.makeText(this, "" + resources.getString(R.string.communityRestoreMsg), Toast.LENGTH_SHORT).show()
                }

                "DELETE" -> {
                    // Leaves the screen (onBackPressed also calls finish) and sets
                    // CommonConstants.isCommunityDelete for other screens to read.
                    onBackPressed()
                    Toast.makeText(this@CommunityDetailActivity, "" + resources.getString(R.string.communityDeletedMsg), Toast.LENGTH_LONG).show()
                    CommonConstants.isCommunityDelete = true
                }
            }
        }
    }


    /**
     * Fetches one page of posts for the current tab from limitOffset and hands a successful reply
     * to setPostList; failures show an alert by response code.
     */
    private inner class LoadCommunityPostContentListAsyncTask : AsyncTask<Void, Void, WSGetWallContentResponse>() {

        override fun onPreExecute() {
            // During a swipe refresh the spinner already shows progress, so the busy dialog is
            // skipped.
            if (!isRefreshList)
                showBusyProgress()
        }

        override fun doInBackground(vararg params: Void): WSGetWallContentResponse {

            // Marks a request in flight so the scroll listener stops starting new ones.
            loadState = 1
            val wsServiceCaller = WSServiceCaller.getInstance(this@CommunityDetailActivity)

            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG("CommunityDetailActivity")

            // postType and limitOffset are read here on the worker thread when the task runs, not
            // when it was created. communityId must hold an integer string.
            return wsServiceCaller.getCommunityPostList(Integer.parseInt(communityId!!), limitOffset, userId, postType)
        }

        override fun onPostExecute(responseData: WSGetWallContentResponse) {

            // Runs on every outcome: the dialog and spinner stop, and the refresh flag clears.
            hideBusyProgress()
            communityDetail_swipe_refresh_layout!!.isRefreshing = false
            isRefreshList = false
            // Left at 2 unless setPostList stores a non-empty page and sets it back to idle.
            loadState = 2
            val responseCode = responseData.responseCode
            if (responseCode == WSResponseCodes.WSResponseSuccess) {

                setPostList(responseData.getWallContentDataList())
            } else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
            } else if (responseCode == WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.message, false)
            } else if (responseCode == WSResponseCodes.WSResponseException) {
                if (responseData.exception is ResourceException) {

                    val resourceException = responseData.exception as ResourceException
                    // Restlet status codes 1000 and 1001 get the app's communication error
                    // message; any other status shows the exception's own message.
                    if (resourceException.status.code == 1000 || resourceException.status.code == 1001) {

                        alertDialogManager.showAlertDialog("Communication Error", resources.getString(R.string.communicationErrorMessage), false)
                    } else {
                        alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
                    }
                } else {
                    alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
                }
            }
        }
    }

    /**
     * Sends a join or leave request. The action is kept so that onPostExecute can apply the same
     * change locally through joinLeaveUpdate.
     */
    private inner class Join_LeaveCommunityAsyncTask : AsyncTask<String, Void, WSGenericResponse>() {

        internal var action: String? = null

        override fun onPreExecute() {
            showBusyProgress()
        }

        override fun doInBackground(vararg params: String): WSGenericResponse {
            // Stored on the worker thread and read in onPostExecute, which AsyncTask runs after
            // doInBackground returns.
            action = params[0]

            val wsServiceCaller = WSServiceCaller.getInstance(this@CommunityDetailActivity)

            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG("CommunityDetailActivity")

            return wsServiceCaller.join_LeaveCommunity(communityData!!.getCommunityId(), userId, params[0])
        }

        override fun onPostExecute(responseData: WSGenericResponse) {
            hideBusyProgress()
            val responseCode = responseData.responseCode
            if (responseCode == WSResponseCodes.WSResponseSuccess) {
                // A join or leave started from the info dialog closes that dialog on success.
                if (communityInformationDialogAlert != null && communityInformationDialogAlert!!.isShowing) {
                    communityInformationDialogAlert!!.dismiss()
                }
                joinLeaveUpdate(action)
            } else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
            } else if (responseCode == WSResponseCodes.WSResponseInvalid) {
                // Invalid replies carry their text under the unmapped "message" key rather than a
                // message field.
                alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.getUnmappedValueAsString("message"), false)
            } else if (responseCode == WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
            }
        }
    }

    /**
     * Sends a follow or unfollow request with the community id as a string; success goes to
     * followUnfollowUpdate with the same action.
     */
    private inner class Follow_UnfollowCommunityAsyncTask : AsyncTask<String, Void, WSGenericResponse>() {
        internal var action: String? = null

        override fun onPreExecute() {
            showBusyProgress()
        }

        override fun doInBackground(vararg params: String): WSGenericResponse {
            action = params[0]
            val wsServiceCaller = WSServiceCaller.getInstance(this@CommunityDetailActivity)

            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG("CommunityDetailActivity")

            return wsServiceCaller.followUnFollowCommunity(userId, "" + communityData!!.getCommunityId(), action)
        }

        override fun onPostExecute(responseData: WSGenericResponse) {
            hideBusyProgress()
            val responseCode = responseData.responseCode
            if (responseCode == WSResponseCodes.WSResponseSuccess) {

                followUnfollowUpdate(action)
            } else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
            } else if (responseCode == WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.getUnmappedValueAsString("message"), false)
            } else if (responseCode == WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
            }
        }
    }

    /**
     * Sends "ARCHIVE", "RESTORE" or "DELETE" through the manage-action call; success goes to
     * archiveRestoreDeleteCommunityActionUpdate with that action.
     */
    private inner class ArchiveRestoreDeleteCommunityAsyncTask : AsyncTask<String, Void, WSGenericResponse>() {
        internal var action: String? = null

        override fun onPreExecute() {
            showBusyProgress()
        }

        override fun doInBackground(vararg params: String): WSGenericResponse {
            action = params[0]
            val wsServiceCaller = WSServiceCaller.getInstance(this@CommunityDetailActivity)

            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG("CommunityDetailActivity")

            return wsServiceCaller.getCommunityManageAction(userId, "" + communityData!!.getCommunityId(), params[0])
        }

        override fun onPostExecute(responseData: WSGenericResponse) {
            hideBusyProgress()
            val responseCode = responseData.responseCode
            if (responseCode == WSResponseCodes.WSResponseSuccess) {
                archiveRestoreDeleteCommunityActionUpdate(action)
            } else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
            } else if (responseCode == WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.getUnmappedValueAsString("message"), false)
            } else if (responseCode == WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
            }
        }
    }

    /**
     * After a notification launch, MainActivity is started so that the user lands in the app
     * instead of leaving it; a reload of posts there is requested through isNewPost.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (viaNotification) {
            val intent = Intent()
            intent.setClass(applicationContext, MainActivity::class.java)
            // SINGLE_TOP reuses an existing MainActivity when it is already on top instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)

            CommonConstants.isNewPost = true
        }

        // Called after super.onBackPressed, so the screen is finished on every back press.
        finish()
    }

    /** Reloads the community details **/
    private fun refreshCommunityDetails(userId: String?, communityId: String?) {
        // The flag makes the next onResume reload the wall once the details task has refreshed
        // communityData.
        CommonConstants.isCommunityDetailRefreshed = true

        val gecCommunityDetailsAsyncTask = GetCommunityDetailsAsyncTask()
        gecCommunityDetailsAsyncTask.user_id = userId
        gecCommunityDetailsAsyncTask.community_id = communityId
        gecCommunityDetailsAsyncTask.execute()
    }

    /**
     * Fetches the community by user and community id, takes the first entry of the returned list
     * as communityData and runs setValues, which re-wires the tabs and reloads What's New.
     */
    private inner class GetCommunityDetailsAsyncTask : AsyncTask<Void, Void, WSCommunityListResponse>() {
        internal var user_id: String? = null
        internal var community_id: String? = null

        override fun onPreExecute() {
            // A transparent progress overlay from Util is used here instead of the busy dialog,
            // and it is hidden on every result.
            Util.showTransparentProgress(mContext)
        }

        override fun doInBackground(vararg params: Void): WSCommunityListResponse {

            val wsServiceCaller = WSServiceCaller.getInstance(this@CommunityDetailActivity)

            wsServiceCaller.startConnectivityMonitoring(mContext)
            wsServiceCaller.setLOGTAG("CommunityDetailActivity")

            // Both ids are parsed as integers; the defaults from setBundleValues are "0".
            return wsServiceCaller.getCommunityDetails(Integer.parseInt(user_id!!), Integer.parseInt(community_id!!))
        }

        override fun onPostExecute(responseData: WSCommunityListResponse) {
            Util.hideTransparentProgress()
            val responseCode = responseData.responseCode
            if (responseCode == WSResponseCodes.WSResponseSuccess) {

                // Only the first community in the list is used.
                communityData = responseData.getCommunityDataList()[0]

                setValues()
            } else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false)
            } else if (responseCode == WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.app_name), responseData.message, false)
            } else if (responseCode == WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(resources.getString(R.string.error), "" + responseData.exception.message, false)
            }
        }
    }

    /**
     * Builds a new share sheet for one post each time it opens. Every row dismisses the sheet
     * before sharing to Facebook, Twitter, Instagram, LinkedIn or the system chooser.
     */
    private fun showBottomSheetDialog(dataItem: WallContentData) {
        if (mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val view = layoutInflater.inflate(R.layout.socialsahre_list, null)
        val layoutGetAssist = view.findViewById<LinearLayout>(R.id.layoutGetAssist)
        // Event discussions hide the in-app share row.
        if (dataItem.getDiscussionType() != null && dataItem.getDiscussionType() == "Event") {
            layoutGetAssist.visibility = View.GONE
        }
        // The click listeners read mBottomSheetDialog only when tapped, after it has been assigned
        // below.
        view.findViewById<View>(R.id.layoutGetAssist).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
        }

        view.findViewById<View>(R.id.layoutFacebook).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            // A failure in the Facebook share is caught and printed, so the screen stays open.
            try {
                socialShareHandler!!.shareWithFacebook(dataItem.getSocialUrl(), this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        view.findViewById<View>(R.id.layoutTwitter).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler!!.shareWithTwitter(dataItem)
        }

        view.findViewById<View>(R.id.layoutInstagram).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler!!.shareWithInstagram(dataItem)
        }

        view.findViewById<View>(R.id.layoutLinkedin).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            socialShareHandler!!.shareWithLinkedin(dataItem)
        }

        view.findViewById<View>(R.id.layoutMore).setOnClickListener {
            mBottomSheetDialog!!.dismiss()
            val intent = socialShareHandler!!.createShareIntent(dataItem)
            startActivity(Intent.createChooser(intent, "Share With"))
        }
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)
        // Translucent status bar for the sheet on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        mBottomSheetDialog!!.show()
        // Clears the field on dismiss so a closed sheet is not dismissed again.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Shows the invite dialog for a discussion in this community. Only the final invite callback
     * acts; going back and plain selection do nothing here.
     */
    internal fun showInviteList(disscusionId: String, wrongEmailList: List<String>, isMainCommunityPost: Boolean) {
        val inviteMemberListDialogAlert = InviteMemberListDialogAlert(
            this@CommunityDetailActivity, communityId, disscusionId,
            wrongEmailList, true, false, true, true, isMainCommunityPost, true
        )
        inviteMemberListDialogAlert.showMe()
        inviteMemberListDialogAlert.setCallback(object : InviteMemberListDialogAlert.OnInviteMembersSelectionListener {
            override fun doBack() {

            }

            override fun onInviteMembersSelected(communityList: List<CommunityData?>, friendsList: List<UserLoggedData>, emailsData: String) {

            }

            // Builds the invite request: friend ids as strings, emails as given or "", the
            // discussion id, the device's default time zone id and the current user id.
            override fun onInviteMembersInvited(friendsList: List<UserLoggedData>, emailsData: String, discussionId: String) {
                val wsDiscussionEventRequestData = WSDiscussionEventRequestData()
                val followingListId = ArrayList<String>()
                // With no friends selected an empty id list is still set, so the request always
                // carries a user list.
                if (friendsList.size > 0) {
                    for (index in friendsList.indices) {
                        followingListId.add("" + friendsList[index].getUserid())
                    }
                    wsDiscussionEventRequestData.setUserList(followingListId)
                } else {
                    followingListId.clear()
                    wsDiscussionEventRequestData.setUserList(followingListId)
                }
                if (emailsData.isNotEmpty()) {
                    wsDiscussionEventRequestData.setEmailList(emailsData)
                } else {
                    wsDiscussionEventRequestData.setEmailList("")
                }
                wsDiscussionEventRequestData.discussionId = discussionId
                // The time zone id comes from the device default, for example the id of the zone
                // the phone is set to.
                val timezone = TimeZone.getDefault()
                wsDiscussionEventRequestData.setUserTimeZone(timezone.id)
                wsDiscussionEventRequestData.setUserId(userId)
                inviteDiscussionEventPost(wsDiscussionEventRequestData)
            }

        })
    }

    /**
     * Posts the invite with a progress overlay that is hidden on success and on error. A
     * successful invite is silent, and only failures show an alert.
     */
    private fun inviteDiscussionEventPost(postData: WSDiscussionEventRequestData) {
        val caller = Caller(this@CommunityDetailActivity)
        val hanlder = InviteFriendsHanlder(this@CommunityDetailActivity)
        showTransparentProgress()
        caller.inviteEvent(postData)
            .subscribe(object : DisposableSingleObserver<ApiResponse<CreateEventResponse>>() {
                override fun onSuccess(response: ApiResponse<CreateEventResponse>) {
                    hideTransparentProgress()
                    if (!response.isSuccess) {
                        alertDialogManager.showAlertDialog(getString(R.string.app_name), response.reason, false)
                    }
                }

                override fun onError(e: Throwable) {
                    hideTransparentProgress()
                    alertDialogManager.showAlertDialog(getString(R.string.error), caller.getErrorMessage(e), false)
                }
            })
    }

    /**
     * Reacts to the link lookup started from post links: LOADING shows progress, SUCCESS passes
     * the lookup result to LinkHandler, and anything else shows a snackbar.
     */
    private fun setupObserver() {
        viewModel.getUserForCommunityLiveData.observe(
            this,
            Observer { usrDataResources: Resource<UserDataResponse>? ->
                if (usrDataResources != null) {
                    when {
                        usrDataResources.status === ResourceState.LOADING -> showTransparentProgress()
                        usrDataResources.status === ResourceState.SUCCESS -> {
                            hideTransparentProgress()
                            // Missing data counts as a cross user, and the id, type and message
                            // fall back to empty strings.
                            val crossUser = usrDataResources.data?.isCrossUser ?: true
                            val linkedCommunityId = usrDataResources.data?.communityId ?: ""
                            val type = usrDataResources.data?.communityType ?: ""
                            val errMsg = usrDataResources.data?.crossUserErrorMessage ?: ""

                            // LinkHandler decides from these values where the link goes or which
                            // error to show.
                            LinkHandler.handleCommunityLink(
                                this@CommunityDetailActivity,
                                crossUser,
                                linkedCommunityId,
                                type,
                                errMsg
                            )

                        }
                        else -> {
                            hideTransparentProgress()

                            // Uses the error's message if present, otherwise a generic fallback
                            // text.
                            val msg = if (usrDataResources.e != null && usrDataResources.e.message != null) {
                                usrDataResources.e.message!!
                            } else {
                                "Something went wrong"
                            }
                            Snackbar.make(findViewById(R.id.communityDetailCoordinatorLayout), msg, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            })

    }

    /**
     * postType and limitOffset are instance fields, so each instance of this activity keeps its
     * own tab and offset. Tab clicks, refreshes and setPostList are the writers, and
     * LoadCommunityPostContentListAsyncTask reads both when it runs.
     */
    private var postType: String? = null
    /**
     * Equals the number of posts already loaded; it is sent as the page offset and compared with
     * the cached list size to tell a next page from a refresh.
     */
    private var limitOffset = 0

    companion object {
        private val LOGTAG = "CommunityDetailActivity"
        /**
         * Request code shared by manageCommunity and onActivityResult to match the management
         * screen's result.
         */
        private val REQUEST_CODE = 6384
    }

}

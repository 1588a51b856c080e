/*
 * Drives a feed screen of wall posts. It builds a paged request from its filter state (wall type,
 * wall ids and load type) and sends it through Caller to one of two endpoints. The results go to
 * GrapevineWallPostRecyclerAdapter, while limitOffset and isLoading track how many posts are held
 * and whether a page is in flight. Callbacks for likes, follows, joins, shares and invites change
 * the matching WallContentData in place and redraw the list. A socket set up in onViewCreated and
 * re-joined in onResume keeps an unread chat badge current, and an upload-progress bottom sheet
 * follows WallpostSingleton through WallPostProgressAdapter.
 */
package app.mobi.getassist.fragments

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.mobi.getassist.CreateWallPostActivity
import app.mobi.getassist.MainActivity
import app.mobi.getassist.OnFragmentBackPressedListener
import app.mobi.getassist.R
import app.mobi.getassist.WallPostProgressAdapter
import app.mobi.getassist.adapters.GrapevineWallPostRecyclerAdapter
import app.mobi.getassist.baseclasses.GABaseFragment
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.customuicontrols.InviteMemberListDialogAlert
import app.mobi.getassist.customuicontrols.ShareListDialogAlert
import app.mobi.getassist.customuicontrols.TextViewPlus
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.CALConstants
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.LinkHandler
import app.mobi.getassist.utils.Util
import app.mobi.getassist.utils.WrapContentLinearLayoutManager
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder
import app.mobi.getassist.v2.handlers.SocialShareHandler
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.UserCDL
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo
import app.mobi.getassist.v2.interactor.model.response.WallPostProgressModel
import app.mobi.getassist.v2.listeners.InviteEventListener
import app.mobi.getassist.v2.ui.AppViewModel
import app.mobi.getassist.v2.ui.calling.CallingSharedInstance
import app.mobi.getassist.v2.ui.chat.ActiveChatListingActivity
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.OnBottomReachedListener
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.ShareDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.WallpostSingleton
import app.mobi.getassist.ws.data.CommunityData
import app.mobi.getassist.ws.data.SearchCategoryData
import app.mobi.getassist.ws.data.UserLoggedData
import app.mobi.getassist.ws.data.WallContentData
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData
import app.mobi.getassist.ws.request.WSGetWallContentRequestData
import app.mobi.getassist.ws.response.WSYourRequestListResponse

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.socket.emitter.Emitter

import java.util.TimeZone

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the base fragment's like/follow callbacks, the socket connection callbacks, upload
 * progress callbacks and the end-of-list callback, so the adapter, the socket and
 * WallpostSingleton can all report back to this one screen.
 */
class GrapevineFragments : GABaseFragment(), GABaseFragment.OnLikeUnlikeButtonPressedListener,
    SocketManager.BaseSocketListeners, WallPostProgressAdapter.WallPostProgressListener, OnBottomReachedListener {

    /**
     * Holds the feed rows. Paging, the like/follow handlers and the share result all read from or
     * write through this adapter.
     */
    var wallContentListAdapter: GrapevineWallPostRecyclerAdapter? = null
    /**
     * Mirror of the adapter's list, reassigned after every page. It starts empty so the first
     * response takes the replace branch of setWallContentPostList, and the interaction handlers
     * search it for the post to change.
     */
    private var wallContentDataList: List<WallContentData>? = null
    /**
     * Only results that carry this request code and RESULT_OK update comment counts in
     * onActivityResult.
     */
    private val REQUEST_CODE = 6384
    /**
     * Paging offset sent with each request. It is reset to 0 on refresh and set to the number of
     * held posts after each page arrives.
     */
    private var limitOffset = 0
    private var initialLoader: ProgressBar? = null
    private var loadMoreProgressBar: ProgressBar? = null
    /**
     * Set before a request is sent and cleared when its result is handled. onBottomReached checks
     * it so a second page is not requested while one is still loading.
     */
    private var isLoading = false
    /**
     * Filter value copied into the request's category entry. When a filter is active it also picks
     * the filter label text.
     */
    var wallType = ""
    var wallId: String? = null
    private var postOwnerId: String? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var socialShareHandler: SocialShareHandler? = null
    /**
     * Ids sent as the category's wallId list. It is created in onCreateView before setBundleValues
     * adds to it, and it is cleared when the user removes the filter.
     */
    var wallIdList: MutableList<String>? = null
    /**
     * When true, the filter bar is shown with a label. Tapping the bar sets this back to false and
     * reloads the feed unfiltered.
     */
    var isFiltered = false
    private var viaActionItems = false
    /**
     * Passed to the request's setMode. "GIVE_ASSIST_REQUEST" and "YOUR_REQUEST" also override the
     * filter label.
     */
    var loadType: String? = null
    var filterLayout: LinearLayout? = null
    var restCaller: Caller? = null
    /**
     * Together with viaNotication, this decides which endpoint the first load in onViewCreated
     * uses.
     */
    private var fromSignup = false
    private var viaNotication = false
    private var wallPostSheet: CardView? = null
    /**
     * Controls the upload-progress sheet. The animated image and the hide label both toggle it
     * between expanded and collapsed.
     */
    private var sheetBehaviorWallPost: BottomSheetBehavior<*>? = null
    private lateinit var jackAnimatedImageView: ImageView
    private lateinit var hideBottomSheet: TextView
    private var rootLayout: CoordinatorLayout? = null
    var chatCounterTextView: TextView? = null
    private var floatingLayout: RelativeLayout? = null
    private var wallContentPostRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var wallpostProgressRecyclerview: RecyclerView
    private var wallPostProgressAdapter: WallPostProgressAdapter? = null
    private lateinit var ongoingCallLayout: LinearLayout
    /**
     * Starts at -1. The first back press moves it to 0 and shows the exit toast.
     */
    var exitCounter = -1
    /**
     * Share dialog that is currently open, if any. It is set back to null when the dialog is
     * dismissed, so the share clicks only dismiss a dialog that still exists.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Socket wrapper supplied by Koin. This fragment adds and removes its own event listeners on
     * the wrapper's mSocket.
     */
    val socketManager by inject<SocketManager>()
    private val appViewModel by viewModel<AppViewModel>()
    val viewModel by viewModel<GrapevineViewModel>()
    val commonViewModel by viewModel<CommonViewModel>()

    // Asks again for the unread chat count when a chat subscription arrives
    private val onSubscription = Emitter.Listener {
        val chatRequest = JSONObject()
        chatRequest.put("memberId", CommonConstants.getUseridString(context))
        // The ?. call skips the emit when mSocket is null. The reply comes back as
        // "getNotificationCountSuccess" and is handled by onChatCount.
        socketManager.mSocket?.emit("getNotificationCount", chatRequest)
    }

    // Shows the unread chat count on the chat button
    private val onChatCount = Emitter.Listener { args ->
        activity?.runOnUiThread {
            // Falls back to 0 when the first argument is missing or is not a JSONObject, and
            // optInt gives 0 for a missing key. For example, {"count":3} shows the badge with "3",
            // while 0 hides the badge but still sets its text to "0".
            val count = (args.firstOrNull() as? JSONObject)?.optInt("count") ?: 0
            chatCounterTextView?.visible(count > 0)
            chatCounterTextView?.text = count.toString()
        }
    }


    /**
     * Inflates the layout, reads the arguments into the filter fields, and wires every view,
     * adapter and click handler. It does not load data; the first request is sent from
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.grapevine_fragment, container, false)
        activity?.setTitle(getString(R.string.grapevine))
        (activity as MainActivity).hideCommunitySpinner()

        // Must come before setBundleValues, which adds ids to this list and reads its size with
        // !!.
        wallIdList = ArrayList()
        setBundleValues(arguments)

        setOnLikeUnlikeButtonPressedListener(this)
        rootLayout = rootView.findViewById(R.id.communityDetailCoordinatorLayout)
        // Observers are bound to the fragment's lifecycle, so updates are only delivered while the
        // fragment is at least started.
        setupObserver()
        limitOffset = 0
        // A fresh empty list makes the first response replace the adapter content instead of
        // appending to it.
        wallContentDataList = ArrayList()
        restCaller = Caller(context)
        filterLayout = rootView.findViewById(R.id.filterLayout)
        loadMoreProgressBar = rootView.findViewById(R.id.loadMoreProgressBar)
        initialLoader = rootView.findViewById(R.id.initialLoader)
        wallPostSheet = rootView.findViewById(R.id.wallpostProgreessView)
        // BottomSheetBehavior.from requires the view to be a direct child of a CoordinatorLayout
        // with a bottom-sheet behavior set in the layout.
        sheetBehaviorWallPost = BottomSheetBehavior.from(wallPostSheet!!)

        jackAnimatedImageView = rootView.findViewById(R.id.jackAnimImageView)
        ongoingCallLayout = rootView.findViewById(R.id.ongoingCallLayout)

        // Subscribes to call events so the ongoing-call banner can be updated while this screen is
        // open.
        subscribeForEventBus()
        Glide.with(this).load(R.drawable.jack_animated)
            .into(jackAnimatedImageView)
        // Tapping the animated upload image collapses the progress sheet when it is expanded and
        // expands it from any other state.
        jackAnimatedImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (sheetBehaviorWallPost != null && sheetBehaviorWallPost!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehaviorWallPost?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    sheetBehaviorWallPost?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        hideBottomSheet =
            rootView.findViewById<View>(R.id.hideBottomSheet) as TextView
        // Same toggle as the animated image, so either control opens or closes the progress sheet.
        hideBottomSheet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (sheetBehaviorWallPost != null && sheetBehaviorWallPost!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehaviorWallPost?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    sheetBehaviorWallPost?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        })
        val filterText = rootView.findViewById(R.id.filterText) as TextView
        mBehavior = BottomSheetBehavior.from(rootView.findViewById<View>(R.id.bottom_sheet))

        chatCounterTextView = rootView.findViewById<TextView>(R.id.chatCounterTextView)
        floatingLayout = rootView.findViewById<RelativeLayout>(R.id.floatingLayout)

        wallpostProgressRecyclerview =
            rootView.findViewById<RecyclerView>(R.id.wallpostProgressRecyclerview)
        wallpostProgressRecyclerview.layoutManager = LinearLayoutManager(context)
        wallPostProgressAdapter =
            WallPostProgressAdapter(requireActivity(), ArrayList<WallPostProgressModel>())
        wallPostProgressAdapter!!.listener = this
        // Hands the progress adapter to WallpostSingleton so upload progress is drawn in this
        // sheet. onResume registers it again.
        WallpostSingleton.getInstance(requireContext()).setListener(wallPostProgressAdapter!!)
        wallpostProgressRecyclerview.adapter = (wallPostProgressAdapter)

        rootView.findViewById<FloatingActionButton>(R.id.gotToChatButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    startActivity(ActiveChatListingActivity.newInstance(requireContext(), true))
                }
            })

        socialShareHandler = SocialShareHandler(requireContext())

        // Picks the filter bar label. Action items take priority, then the wall type, and LOADTYPE
        // can still override the result.
        if (isFiltered) {
            filterLayout?.visibility = View.VISIBLE
            if (viaActionItems) {
                filterText.text = resources.getString(R.string.action_items)
            } else {
                // Several wall types share one label. For the request types, the label is lead
                // when postOwnerId differs from the current user id and request when they match,
                // compared ignoring case. A wall type not listed here leaves the label text
                // unchanged.
                when (wallType) {
                    "createWhatsNewPost" -> filterText.text =
                        resources.getString(R.string.community)
                    "commentWhatsNewPost" -> filterText.text =
                        resources.getString(R.string.community)
                    "createBulletinBoardPost" -> filterText.text =
                        resources.getString(R.string.community)
                    "commentBulletinBoardPost" -> filterText.text =
                        resources.getString(R.string.community)
                    "commentDiscussionPost" -> filterText.text =
                        resources.getString(R.string.community)
                    "AbuseReport" -> filterText.setText(R.string.abuse)
                    "CommentAbuseReport" -> filterText.setText(R.string.abuse)
                    "projectLogInvoice" -> filterText.setText(R.string.invoice)
                    "createDiscussionPost" -> filterText.setText(R.string.event)
                    "requestAppointmentApplied",
                    "requestAppointmentAccepted",
                    "requestAppointmentDecline",
                    "requestAppointmentSelected",
                    "requestAppointmentReply",
                    "requestAppointmentClosed",
                    "requestCreate" -> if (!postOwnerId!!.equals(
                            CommonConstants.getUserid(
                                context
                            ).toString(), ignoreCase = true)
                    ) filterText.text = resources.getString(R.string.lead) else filterText.text =
                        resources.getString(R.string.request)
                }
                // Checked after the wall-type switch, so these two load types replace whatever
                // label it set.
                if (loadType!!.equals("GIVE_ASSIST_REQUEST", ignoreCase = true)) {
                    filterText.text = resources.getString(R.string.leads)
                } else if (loadType!!.equals("YOUR_REQUEST", ignoreCase = true)) {
                    filterText.text = resources.getString(R.string.my_requests)
                }
            }
        } else {
            filterLayout!!.visibility = View.GONE
        }

        wallContentPostRefreshLayout =
            rootView.findViewById<View>(R.id.grapevine_swipe_refresh_layout) as SwipeRefreshLayout?
        val recyclerView: RecyclerView = rootView.findViewById<View>(R.id.grapevineWallContentListView) as RecyclerView
        // Fixed size tells RecyclerView that item changes do not alter the list's own size, so it
        // can skip re-measuring the list view.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // With nested scrolling off, the list does not hand its scroll to parent views.
        recyclerView.isNestedScrollingEnabled = false
        wallContentListAdapter =
            GrapevineWallPostRecyclerAdapter(activity, this, object : LinkHandler.CrossUserListener {
                override fun onLinkClicked(id: String?) {
                    // A user link in a post asks appViewModel for that user's community data.
                    // setupObserver then opens the link or shows an error.
                    appViewModel.gerUserForCommunity(GetUserDataForCommunityRequest(CommonConstants.getUserid(requireContext()),id.orEmpty()))
                }
            })
        // Inviting from an event row opens the invite dialog for that post's community and
        // discussion with an empty list of bad emails.
        wallContentListAdapter?.setInviteEventListener(object : InviteEventListener {
            override fun onClickInviteEvent(clickedItem: WallContentData) {
                showInviteList(
                    clickedItem.communityId.toString(), clickedItem.discussionId.toString(),
                    ArrayList(), false
                )
            }

        })

        wallContentListAdapter!!.setOnBottomReachedListener(this)
        // Kotlin interface delegation: WallPostClickHandler supplies every adapter event except
        // onShareSocialClick, which opens this fragment's share sheet.
        wallContentListAdapter!!.setListener(object : GrapevineWallPostRecyclerAdapter.GrapevineWallPostListEvents by WallPostClickHandler(this@GrapevineFragments) {
            override fun onShareSocialClick(dataItem: WallContentData, position: Int) {
                showBottomSheetDialog(dataItem, position)
            }

        })
        recyclerView.adapter = wallContentListAdapter

        // Pull-to-refresh reloads page 0 with true, so the request goes to getGrapevineWallMongo.
        wallContentPostRefreshLayout?.setOnRefreshListener {
            refreshWallContent(true)
        }
        wallContentPostRefreshLayout?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.ColorPrimary
            ), ContextCompat.getColor(requireContext(), R.color.ColorPrimaryGreen)
        )

        val emailVerifyText = rootView.findViewById<TextViewPlus>(R.id.emailVerifyText)
        // The expired-membership message comes first. It shows only when the flag is present and
        // equals "1", ignoring case. If the membership is not expired, a verified email hides the
        // banner; otherwise the banner keeps its layout text.
        when {
            (CommonConstants.getLoggedUser(
                context
            ).getIsMembershipExpired() != null && CommonConstants.getLoggedUser(
                context
            ).isMembershipExpired.equals("1", ignoreCase = true)) -> {
                emailVerifyText.visibility = View.VISIBLE
                emailVerifyText.setText(R.string.expired_message)
            }
            (CommonConstants.getLoggedUser(context).isEmailVerified) -> {
                emailVerifyText.visibility = View.GONE
            }
            else -> {
                emailVerifyText.visibility = View.VISIBLE
            }
        }

        val showCreatePostAlert =
            rootView.findViewById<TextViewPlus>(R.id.showCreatePostAlert)
        showCreatePostAlert.setOnClickListener {
            val createDiscussionIntent = Intent(activity, CreateWallPostActivity::class.java)
            createDiscussionIntent.putExtra("POSTTYPE", "WallPost")
            startActivity(createDiscussionIntent)
        }

        ongoingCallLayout.setOnClickListener {
            CallingSharedInstance.getInstance().showActiveCallWindow(requireContext())
        }

        // Clearing the filter resets every filter field and the id list before the reload, so
        // createWallPostRequest then builds an unfiltered request.
        filterLayout?.setOnClickListener {
            wallType = ""
            wallId = ""
            if (wallIdList != null && wallIdList!!.size > 0) {
                wallIdList!!.clear()
            }
            loadType = ""
            filterLayout?.visibility = View.GONE
            isFiltered = false
            refreshWallContent(true)
        }

        return rootView
    }

    /**
     * Sends the page-view analytics, starts the first feed load, asks whether chat is allowed, and
     * attaches the chat-count socket listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendAnalyticalData()
        // Opening from a notification, or right after signup, uses getGrapevineWallSql. Every
        // other first load uses getGrapevineWallMongo. Both show the full-screen loader.
        if (viaNotication) {
            initialLoader?.visibility = View.VISIBLE
            loadGrapevineWallContentList(false)
        } else {
            initialLoader?.visibility = View.VISIBLE
            loadGrapevineWallContentList(!fromSignup)
        }
        viewModel.isChatAllowStatus(CommonConstants.getUserid(context))
        // register here
        socketManager.registerBaseSocketListeners(this)
        socketManager.setupSocket()
        socketManager.mSocket?.on("getNotificationCountSuccess", onChatCount)
        // get data here
        if (socketManager.isConnected()) {
            val chatRequest = JSONObject()
            chatRequest.put("memberId", CommonConstants.getUseridString(context))
            socketManager.mSocket?.emit("getNotificationCount", chatRequest)
        }

        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.chat_notification_channel)
            val channelName = getString(R.string.chat)
            val notificationChannel =
                NotificationChannel(channelId , channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager =
                requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Builds one analytics record from the logged user, the device and this page name, then sends
     * it through commonViewModel. Each !! on getLoggedUser assumes a user is stored.
     */
    fun sendAnalyticalData() {
        val cdl = UserCDL(
            CommonConstants.getLoggedUser(context)!!.companyname,
            CommonConstants.getLoggedUser(context)!!.email,
            CommonConstants.getLoggedUser(context)!!.firstname,
            CommonConstants.getLoggedUser(context)!!.lastname,
            CommonConstants.getUseridString(context),
            CommonConstants.getLoggedUser(context)!!.username,
            CommonConstants.getLoggedUser(context)!!.role.toString()
        )

        // The screen size is sent as "width x height", for example "1080 x 1920".
        val deviceInfo = DeviceInfo(
            "",
            125,
            "",
            true,
            "en-US",
            true,
            "Android",
            CALConstants.getAndroidVersion().toString(),
            "${context?.let { CALConstants.getScreenWidth(it) }} x ${context?.let { CALConstants.getScreenHeight(it) }}"
        )

        val pageInfo = PageInfo(
            "", "", "", "", "Grapevine")

        val clientAnalyticsLogData = ClientAnalyticsLogData(
            "page",
            deviceInfo,
            context?.let { CALConstants.getAndroidId(it) }.toString(),
            "Grapevine",
            pageInfo,
            "Android",
            CALConstants.getProjectName().toString(),
            CALConstants.getCurrentDateInISO().toString(),
            "ANALYTICS_APP_ID",
            "page",
            cdl,
            context?.let { CALConstants.getAppVersion(it) }.toString()
        )

        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.sample.example/mfRecord/")

    }

    /**
     * Copies the launch arguments into the filter fields. Three cases: a your-requests launch adds
     * every request id from the serialized list; a launch for the current user adds the single
     * wallId; any other user id clears the whole filter. For example, a YOURREQUESTDATA list with
     * three entries leaves wallIdList holding those three requestIds.
     */
    private fun setBundleValues(bundle: Bundle?) {
        if (bundle != null) {
            fromSignup = bundle.getBoolean("fromSignup")
            viaNotication = bundle.getBoolean("VIA_NOTIFICATION")
            // Defaults to "0" when missing, so a launch with no USERID goes to the clearing branch
            // unless the logged user id is also "0".
            val userId = bundle.getString("USERID", "0")
            wallType = bundle.getString("WALLTYPE", "")
            wallId = bundle.getString("WALLID", "0")
            postOwnerId = bundle.getString("POST_OWNER_ID", "0")
            isFiltered = bundle.getBoolean("FILTEREDFLAG", false)
            val isYourReQuest = bundle.getBoolean("ISYOURREQUEST", false)
            viaActionItems = bundle.getBoolean("VIA_ACTIONITEM", false)
            loadType = bundle.getString("LOADTYPE", "")
            if (isYourReQuest) {
                val yourRequestListResponse =
                    bundle.getSerializable("YOURREQUESTDATA") as WSYourRequestListResponse?
                if (yourRequestListResponse != null) {
                    for (i in yourRequestListResponse.data.indices) {
                        wallIdList!!.add(yourRequestListResponse.data[i].requestId)
                    }
                }
            } else if (userId.equals(CommonConstants.getLoggedUser(context)!!.userid.toString(), ignoreCase = true)) {
                wallIdList?.add(wallId!!)
            } else {
                wallId = ""
                wallType = ""
                loadType = ""
                isFiltered = false
            }
            // Clears the activity's own filter when this screen arrives with ids to filter by.
            if (wallIdList!!.size > 0) {
                CommonConstants.emailBundle = null
                (activity as MainActivity).clearFilter()

            }
        }
    }

    /**
     * Restarts paging from offset 0 and stops the swipe spinner. It clears the adapter before
     * loading, so the next response takes the replace branch of setWallContentPostList. The
     * isNewPost flag is also cleared so onResume does not reload a second time.
     */
    fun refreshWallContent(requestActionItems: Boolean) {
        wallContentPostRefreshLayout?.setRefreshing(false)
        limitOffset = 0
        CommonConstants.isNewPost = false
        initialLoader?.visibility = View.VISIBLE
        wallContentListAdapter?.clearAndNofity()
        loadGrapevineWallContentList(requestActionItems)
    }

    /**
     * Sends one page request for the current offset and filter. The argument chooses the endpoint;
     * the observer routes results to doOnWallApiSuccess or doOnWallApiError. Without a network it
     * hides all loaders and shows an alert without sending anything.
     */
    private fun loadGrapevineWallContentList(requestActionItems: Boolean) {
        if (Util.isNetworkAvailable(context)) {
            val postData: WSGetWallContentRequestData = createWallPostRequest()
            // Set before the async call returns so scrolling to the end meanwhile does not start a
            // duplicate request.
            isLoading = true
            val mDisposableSingleObserver: DisposableSingleObserver<ApiResponse<List<WallContentData>>> = object : DisposableSingleObserver<ApiResponse<List<WallContentData>>>() {
                override fun onSuccess(listApiResponse: ApiResponse<List<WallContentData>>) {
                    doOnWallApiSuccess(listApiResponse)
                }

                override fun onError(throwable: Throwable) {
                    doOnWallApiError(throwable)
                }
            }
            // true goes to getGrapevineWallMongo and false to getGrapevineWallSql. Both use the
            // same request and observer.
            if(requestActionItems) {
                restCaller?.getGrapevineWallMongo(postData, mDisposableSingleObserver)
            } else {
                restCaller?.getGrapevineWallSql(postData, mDisposableSingleObserver)
            }
        } else {
            wallContentPostRefreshLayout?.setRefreshing(false)
            loadMoreProgressBar?.visibility = View.GONE
            initialLoader?.visibility = View.GONE
            alertDialogManager.showAlertDialog(
                resources.getString(R.string.error),
                "No Internet Connection!",
                false
            )
        }
    }

    /**
     * Hides the loaders in all cases. A successful response goes to setWallContentPostList, which
     * clears isLoading. An unsuccessful one clears isLoading here and shows the server's reason.
     */
    private fun doOnWallApiSuccess(listApiResponse: ApiResponse<List<WallContentData>>) {
        loadMoreProgressBar?.visibility = View.GONE
        initialLoader?.visibility = View.GONE
        if (listApiResponse.isSuccess) {
            setWallContentPostList(listApiResponse.content)
        } else {
            isLoading = false
            alertDialogManager.showAlertDialog(
                resources.getString(R.string.app_name),
                listApiResponse.reason,
                false
            )
        }
    }

    private fun doOnWallApiError(throwable: Throwable) {
        // resources throws when the fragment is no longer attached, so the catch keeps an error
        // that arrives late from crashing the app.
        try {
            isLoading = false
            wallContentPostRefreshLayout?.setRefreshing(false)
            loadMoreProgressBar?.visibility = View.GONE
            initialLoader?.visibility = View.GONE
            alertDialogManager.showAlertDialog(
                resources.getString(R.string.error), restCaller?.getErrorMessage(
                    throwable
                ), false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the current offset, user id, load type and one category entry (the wall id list and
     * wall type) into the request. The list is passed as is, so an unfiltered request sends an
     * empty id list and an empty wall type.
     */
    private fun createWallPostRequest(): WSGetWallContentRequestData {
        val wallPostRequestData = WSGetWallContentRequestData()
        wallPostRequestData.limitOffset = limitOffset
        wallPostRequestData.userId = CommonConstants.getUseridString(context)

        val categoryData = SearchCategoryData()
        categoryData.wallId = wallIdList
        categoryData.wallType = wallType

        val searchCategoryDataList: MutableList<SearchCategoryData> = ArrayList()
        searchCategoryDataList.add(categoryData)
        wallPostRequestData.setMode(loadType)
        wallPostRequestData.searchCategoryDataList = searchCategoryDataList
        return wallPostRequestData
    }

    /**
     * Either replaces or appends. When nothing is held yet, or the offset is 0, the response
     * becomes the whole list. When the offset equals the held count, new posts are appended.
     * Afterwards the offset becomes the new list size: for example, 20 held plus a page of 20
     * gives an insert range starting at 20 with count 20, and an offset of 40.
     */
    private fun setWallContentPostList(response: List<WallContentData>) {
        wallContentPostRefreshLayout?.isRefreshing = false
        val start = wallContentListAdapter?.itemCount
        // An empty first page leaves the adapter as cleared, so limitOffset ends up as its current
        // size.
        if (wallContentDataList!!.isEmpty() || limitOffset == 0) {
            if (!response.isEmpty()) {
                wallContentListAdapter?.setList(response)
            }
        } else if (limitOffset > 0 && limitOffset == wallContentDataList!!.size) {
            if (!response.isEmpty()) {
                for (item in response) {
                    // Skips posts already in the list, using WallContentData equality, so
                    // overlapping pages do not show duplicates.
                    if (!wallContentDataList!!.contains(item)) {
                        wallContentListAdapter!!.addToList(item)
                    }
                }
                if (wallContentListAdapter != null) {
                    wallContentListAdapter!!.notifyItemRangeInserted(
                        start!!,
                        wallContentListAdapter!!.list.size - start!!
                    )
                }
            }
        }
        // The adapter's list is the source of truth after each page; the mirror and the offset are
        // both taken from it.
        wallContentDataList = wallContentListAdapter?.list
        limitOffset = wallContentDataList!!.size
        isLoading = false
    }

    /**
     * Flips the like flag on every row with this postId and adjusts its count, which never goes
     * below 0. For example, "yes" with 5 likes becomes "no" with 4, and "no" with 0 becomes "yes"
     * with 1. A value other than "yes" counts as not liked.
     */
    override fun onLikeUnlike(postID: Int) {
        val adapter = wallContentListAdapter
        for (item in wallContentDataList!!) {
            if (postID == item.postId) {
                if ("yes".equals(item.getContentIsLike(), ignoreCase = true)) {
                    item.setContentIsLike("no")
                    if (item.contentLikeCount > 0) item.setContentLikeCount(
                        item.contentLikeCount - 1
                    )
                } else {
                    item.setContentIsLike("yes")
                    if (item.contentLikeCount >= 0) item.setContentLikeCount(
                        item.contentLikeCount + 1
                    )
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sets the follow flag on the first row matching both post and discussion: result code 10153
     * clears it, 10152 sets it, and any other code flips it. The whole list is redrawn even when
     * no row matches.
     */
    override fun onFollowUnfollowDiscussion(
        postID: Int,
        discussionID: Int,
        action: String,
        resultCode: Int
    ) {
        val adapter = wallContentListAdapter
        if (resultCode == 10153) {
            for (item in wallContentDataList!!) {
                if (postID == item.postId && discussionID == item.discussionId) {
                    item.setDiscussionIsFollow(false)
                    break
                }
            }
        } else if (resultCode == 10152) {
            for (item in wallContentDataList!!) {
                if (postID == item.postId && discussionID == item.discussionId) {
                    item.setDiscussionIsFollow(true)
                    break
                }
            }
        } else {
            for (item in wallContentDataList!!) {
                if (postID == item.postId && discussionID == item.discussionId) {
                    item.setDiscussionIsFollow(!item.isDiscussionIsFollow)
                    break
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Flips the community follow flag on the first matching row only for result codes 0, 10102 and
     * 10103. Other codes leave the data as is but still redraw the list.
     */
    override fun onFollowUnfollowCommunity(
        postID: Int,
        communityID: Int,
        action: String,
        resultCode: Int
    ) {
        val adapter = wallContentListAdapter
        if (resultCode == 0 || resultCode == 10102 || resultCode == 10103) {
            for (item in wallContentDataList!!) {
                if (postID == item.postId && communityID == item.communityId.toInt()) {
                    item.setCommunityIsFollow(!item.isCommunityIsFollow)
                    break
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * For result codes 0, 10092 and 10091, marks the first matching row as a member that follows
     * the community. A shared discussion row ("Discussion_Share") also becomes followed, so one
     * join updates both flags.
     */
    override fun onJoinCommunity(
        postID: Int,
        communityID: Int,
        action: String,
        resultCode: Int
    ) {
        val adapter = wallContentListAdapter
        if (resultCode == 0 || resultCode == 10092 || resultCode == 10091) {
            for (item in wallContentDataList!!) {
                if (postID == item.postId && communityID == item.communityId.toInt()) {
                    if (!item.isCommunityMember) {
                        item.setCommunityMember(true)
                        item.setCommunityIsFollow(true)
                    }
                    if (item.objectModel == "Discussion_Share" && !item.isDiscussionIsFollow) {
                        item.setDiscussionIsFollow(true)
                    }
                    break
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Choosing a provider reloads the feed from page 0 through getGrapevineWallSql.
     */
    override fun onSelectProvider(
        postId: String,
        userId: String,
        requestId: String,
        providerId: String
    ) {
        refreshWallContent(false)
    }

    /**
     * Refreshes the call banner and the upload sheet, reloads the feed if a new post was made,
     * installs the back-press rule, and rejoins chat on the socket.
     */
    override fun onResume() {
        super.onResume()
        ongoingCallLayout.visible(AppConstants.isCallingActive != AppConstants.INACTIVE_CALL)
        // After a new post the list is cleared at once, and page 0 is fetched from
        // getGrapevineWallMongo only when the 3000 ms timer finishes. The 1000 ms ticks do
        // nothing. The small progress bar stays visible during the wait.
        if (CommonConstants.isNewPost) {
            loadMoreProgressBar?.visibility = View.VISIBLE
            wallContentPostRefreshLayout?.isRefreshing = false
            limitOffset = 0
            CommonConstants.isNewPost = false
            wallContentListAdapter?.clearAndNofity()
            object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    loadGrapevineWallContentList(true)
                }
            }.start()
        }
        // Registers the progress adapter with WallpostSingleton again and reloads its rows. The
        // animated image shows only while an upload is running.
        if (wallPostProgressAdapter != null) {
            wallPostProgressAdapter?.listener = this
            WallpostSingleton.getInstance(requireContext()).setListener(wallPostProgressAdapter!!)
            wallPostProgressAdapter?.setList(requireContext())
            if (WallpostSingleton.getInstance(requireContext()).isUploadingInProgress) {
                jackAnimatedImageView.visibility = View.VISIBLE
            } else {
                jackAnimatedImageView.visibility = View.GONE
            }
        }


        (activity as MainActivity).setOnFragmentBackPressedListener(OnFragmentBackPressedListener {
            // The first back press only moves the counter from -1 to 0 and shows the exit toast. A
            // counter of 1 also returns early, and any other value reaches the trailing false.
            if (exitCounter == -1) {
                exitCounter++
                Toast.makeText(
                    context, resources.getString(R.string.exit_app_msg),
                    Toast.LENGTH_SHORT
                ).show()
                return@OnFragmentBackPressedListener
            } else if (exitCounter == 1) {
                return@OnFragmentBackPressedListener
            }
            false
        })
        // When connected, this listens for chat subscriptions (removed again in onPause), asks for
        // the unread count and announces the user as online with name, photo and role. Otherwise
        // it only connects, and onConnect does the same work. The !! calls assume a logged user
        // with a profile image URL.
        if (socketManager.isConnected()) {
            socketManager.mSocket?.on(
                "chatSubscription",
                onSubscription
            )
            // get data here
            val chatRequest = JSONObject()
            chatRequest.put("memberId", CommonConstants.getUseridString(context))
            socketManager.mSocket?.emit("getNotificationCount", chatRequest)

            socketManager.comeOnline(
                CommonConstants.getLoggedUser(context)?.userid.toString(),
                getMemberName()!!, CommonConstants.getLoggedUser(context)!!.profileImgUrl!!,
                CommonConstants.getLoggedUser(context)!!.role
            )
        } else {
            socketManager.mSocket?.connect()
        }
    }

    /**
     * Collapses the main bottom sheet, then opens a share dialog for one post. The in-app share
     * option is hidden for posts whose discussionType is "Event"; it opens ShareDialogFragment,
     * whose choice comes back to onActivityResult under request code 147 together with the row
     * position.
     */
    fun showBottomSheetDialog(dataItem: WallContentData, position: Int) {
        if (mBehavior != null && mBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.socialsahre_list, null)
        val getAssist = view.findViewById<LinearLayout>(R.id.layoutGetAssist)
        if (dataItem.discussionType != null && dataItem.discussionType == "Event") getAssist.visibility =
            View.GONE
        getAssist.setOnClickListener {
            val shareSelectionFragments =
                ShareDialogFragment.newInstance(true, position)
            // The target fragment and code 147 route the chosen share option back to this
            // fragment's onActivityResult.
            shareSelectionFragments.setTargetFragment(this, 147)
            shareSelectionFragments.show(parentFragmentManager, "ShareDialogFragment")
            mBottomSheetDialog?.dismiss()
        }
        val facebook = view.findViewById<View>(R.id.layoutFacebook)
        facebook.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            if (socialShareHandler != null) socialShareHandler?.shareWithFacebook(
                dataItem.socialUrl, this
            )
        }
        val twitter = view.findViewById<View>(R.id.layoutTwitter)
        twitter.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            if (socialShareHandler != null) socialShareHandler!!.shareWithTwitter(dataItem)
        }
        val instagram = view.findViewById<View>(R.id.layoutInstagram)
        instagram.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            if (socialShareHandler != null) socialShareHandler!!.shareWithInstagram(dataItem)
        }
        val linkedin = view.findViewById<View>(R.id.layoutLinkedin)
        linkedin.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            if (socialShareHandler != null) socialShareHandler!!.shareWithLinkedin(dataItem)
        }
        val more = view.findViewById<View>(R.id.layoutMore)
        more.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            var share: Intent? = null
            if (socialShareHandler != null) share = socialShareHandler!!.createShareIntent(dataItem)
            // createChooser wraps the handler's share intent so the user picks the app to share
            // with.
            startActivity(Intent.createChooser(share, "Share With"))
        }
        // Created after the click listeners are set up. The listeners read mBottomSheetDialog when
        // clicked, so they dismiss this dialog.
        mBottomSheetDialog = BottomSheetDialog(requireContext())
        mBottomSheetDialog!!.setContentView(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        mBottomSheetDialog!!.show()
        // Clears the field on dismiss, so later dismiss calls from share clicks do nothing.
        mBottomSheetDialog!!.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Opens the invite dialog for one community and discussion. The Boolean arguments are passed
     * by position to InviteMemberListDialogAlert. Only the invited callback does work: it sends
     * the invitation.
     */
    fun showInviteList(
        communityId: String?,
        disscusionId: String?,
        wrongEmailList: List<String>?,
        isFromEventCreation: Boolean
    ) {
        val inviteFragement = InviteMemberListDialogAlert(
            context,
            communityId,
            disscusionId,
            wrongEmailList,
            true,
            false,
            true,
            true,
            isFromEventCreation,
            true
        )
        inviteFragement.showMe()
        inviteFragement.setCallback(object : InviteMemberListDialogAlert.OnInviteMembersSelectionListener {
            override fun onInviteMembersSelected(
                communityListTemp: List<CommunityData>,
                friendsListTemp: List<UserLoggedData>,
                emailIds: String
            ) {

            }

            override fun onInviteMembersInvited(
                mFriendsListTemp: List<UserLoggedData>?,
                emailIds: String?,
                discussionId: String
            ) {
                // Builds the invite request. Each selected friend id becomes a string, a missing
                // or empty friend list sends an empty list, and missing emails are sent as "". The
                // time zone is the device default id, such as "America/New_York".
                val discussionData = WSDiscussionEventRequestData()
                val userlist = ArrayList<String>()
                val friendSize: Int = mFriendsListTemp?.size ?: 0
                if (mFriendsListTemp != null && mFriendsListTemp.isNotEmpty()) {
                    for (i in 0 until friendSize) {
                        userlist.add("" + mFriendsListTemp[i].userid)
                    }
                    discussionData.setUserList(userlist)
                } else {
                    userlist.clear()
                    discussionData.setUserList(userlist)
                }
                if (emailIds != null && emailIds.isNotEmpty()) {
                    discussionData.setEmailList(emailIds)
                } else {
                    discussionData.setEmailList("")
                }
                discussionData.setDiscussionId(discussionId)
                discussionData.setUserTimeZone(TimeZone.getDefault().id)
                discussionData.setUserId(CommonConstants.getUseridString(context))
                inviteDiscussionEventPost(discussionData)
            }

            override fun doBack() {}
        })
    }

    /**
     * Shows the busy indicator and hides it on both outcomes. A successful response is handed to
     * InviteFriendsHanlder; a failed one shows the server reason or the Caller error message.
     */
    private fun inviteDiscussionEventPost(postData: WSDiscussionEventRequestData) {
        val handler = InviteFriendsHanlder(requireContext())
        val caller = Caller(context)
        showBusyProgress()
        caller.inviteEvent(postData)
            .subscribe(object : DisposableSingleObserver<ApiResponse<CreateEventResponse>>() {
                override fun onSuccess(item: ApiResponse<CreateEventResponse>) {
                    hideBusyProgress()
                    if (item.isSuccess) {
                        handler.onMinuteStaffInvitationSuccess(postData, item)
                    } else {
                        alertDialogManager.showAlertDialog(
                            resources.getString(R.string.app_name),
                            item.reason,
                            false
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    hideBusyProgress()
                    alertDialogManager.showAlertDialog(
                        resources.getString(R.string.error),
                        caller.getErrorMessage(e),
                        false
                    )
                }
            })
    }

    /**
     * Handles four results: a comment-count update for REQUEST_CODE, opening a signed URL after
     * the passcode dialog, the share choice under code 147, and updating rows when a request is
     * closed. Each branch except the share branch needs RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val postId = data?.getIntExtra("postId", 0)
            val updatedCount = data?.getIntExtra("updateCount", 0)
            val isPostUpdated = data?.getBooleanExtra("isUpdate", false)
            if (isPostUpdated!!) {
                val adapter = wallContentListAdapter
                // Every row with the returned postId gets the new comment count, and then the
                // whole list is redrawn.
                for (item in wallContentDataList!!) {
                    val pId = item.postId
                    if (postId != null) {
                        if (postId == pId) {
                            item.contentCommentCount = (updatedCount!!)
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.PASSCODE_DIALOG) {
            // Opens the returned signed URL in whatever app handles ACTION_VIEW for it.
            val signedUrl = data?.getStringExtra("signedUrl")
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(signedUrl))
            context?.startActivity(browserIntent)
        } else if (requestCode == 147) {
            // The share choice carries the option and the row index; index defaults to 0 when
            // missing.
            val seleted =
                data!!.getSerializableExtra("shareEnum") as ShareDialogFragment.ShareEnum
            val postion = data.getIntExtra("index", 0)
            val item = wallContentListAdapter!!.getItem(postion)
            when (seleted) {
                ShareDialogFragment.ShareEnum.GETASSIST -> {
                    val alert = ShareListDialogAlert(context, item)
                    alert.showMe()
                    // After an in-app share, the reported count is added to the row's share count
                    // and only that row is redrawn. For example, 4 shares plus an update of 1
                    // shows 5. The post id must still match the row at that position.
                    alert.setCallback(object :
                        ShareListDialogAlert.OnSharePostListener {
                        override fun onSharePostUpdateCount(id: Int, updateCount: Int) {
                            if (item.postId == id) {
                                item.setShareCount(item.shareCount + updateCount)
                                wallContentListAdapter?.notifyItemChanged(postion)
                            }
                        }
                    })
                }
                ShareDialogFragment.ShareEnum.FACEBOOK -> {
                    if (socialShareHandler != null) socialShareHandler!!.shareWithFacebook(
                        item.socialUrl, this
                    )
                }
                ShareDialogFragment.ShareEnum.TWITTER -> {
                    if (socialShareHandler != null) socialShareHandler!!.shareWithTwitter(item)
                }
                ShareDialogFragment.ShareEnum.INSTAGRAM -> {
                    if (socialShareHandler != null) socialShareHandler!!.shareWithInstagram(item)
                }
                ShareDialogFragment.ShareEnum.LINKEDIN -> {
                    if (socialShareHandler != null) socialShareHandler!!.shareWithLinkedin(item)
                }
                ShareDialogFragment.ShareEnum.MORE -> {
                    if (socialShareHandler != null) socialShareHandler!!.showMore(item)
                }
            }
        } else if (requestCode == AppConstants.CloseRequestActivityRequestCode && resultCode == Activity.RESULT_OK) {
            // Updates every row tied to the closed request id through the adapter.
            wallContentListAdapter?.updateAllByRequestId(data?.getStringExtra("requestId"))
        }
    }

    /**
     * Runs when the socket connects: asks for the unread chat count and announces the user as
     * online, the same work onResume does when already connected.
     */
    override fun onConnect(data: JSONObject?) {
        val chatRequest = JSONObject()
        chatRequest.put("memberId", CommonConstants.getUseridString(context))
        socketManager.mSocket?.emit("getNotificationCount", chatRequest)

        socketManager.comeOnline(
            CommonConstants.getLoggedUser(context)?.userid.toString(),
            getMemberName()!!, CommonConstants.getLoggedUser(context)!!.profileImgUrl!!,
            CommonConstants.getLoggedUser(context)!!.role
        )
    }

    override fun onDisconnect() {}
    /**
     * Returns the company name for role 2 and the full name for any other role. It returns null
     * when no user is stored.
     */
    private fun getMemberName(): String? {
        val member = CommonConstants.getLoggedUser(context)
        var memberName: String? = null
        memberName = if (member != null && member.role == 2) {
            member.companyname
        } else {
            member?.userfullname
        }
        return memberName
    }

    override fun onConnectError(data: JSONObject?) {

    }

    /**
     * Removes only the chat-subscription listener added in onResume. The count listener from
     * onViewCreated stays attached.
     */
    override fun onPause() {
        super.onPause()
        if (socketManager.isConnected()) {
            socketManager.mSocket?.off(
                "chatSubscription",
                onSubscription
            )
        }
    }

    /**
     * Runs when uploads finish. The progress sheet collapses unless another upload is still
     * running. The loaders are hidden and the feed reloads from page 0 so new posts appear.
     */
    override fun onCompleteAll() {
        if (WallpostSingleton.getInstance(requireContext()).isUploadingInProgress) {
            jackAnimatedImageView.visibility = View.VISIBLE
        } else {
            jackAnimatedImageView.visibility = View.GONE
            sheetBehaviorWallPost?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        initialLoader?.visibility = View.GONE
        loadMoreProgressBar?.visibility = View.GONE
        refreshWallContent(true)
    }

    /**
     * Shows the animated image while an upload is running. Otherwise it hides the image and
     * collapses the progress sheet.
     */
    override fun onStarted() {
        if (WallpostSingleton.getInstance(requireContext()).isUploadingInProgress) {
            jackAnimatedImageView.visibility = View.VISIBLE
        } else {
            jackAnimatedImageView.visibility = View.GONE
            sheetBehaviorWallPost?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun subscribeForEventBus() {

        // Only the integer CANCEL_INCOMING_NOTIFICATION changes anything: it re-checks the call
        // state and shows or hides the ongoing-call banner. Other events and stream errors are
        // ignored.
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, this,
            Consumer<Any> { o ->
                if (o is Int && o == AppConstants.CANCEL_INCOMING_NOTIFICATION) {
                    ongoingCallLayout.visible(AppConstants.isCallingActive != AppConstants.INACTIVE_CALL)
                }
            },
            Consumer<Throwable> { throwable: Throwable? -> })

    }

    /**
     * Fetches the next page at the current offset from getGrapevineWallMongo. The isLoading check
     * drops end-of-list events that arrive while a page is still loading.
     */
    override fun onBottomReached(position: Int) {
        if (!isLoading){
            loadMoreProgressBar?.visibility = View.VISIBLE
            loadGrapevineWallContentList(true)
        }
    }

    /**
     * Binds two view-model streams. The chat-allowed flag shows or hides the floating chat button.
     * The community lookup for a tapped user link shows a busy indicator while loading, opens the
     * link on success and shows a snackbar on failure.
     */
    private fun setupObserver() {
        viewModel.chatStatusLiveData.observe(this, Observer {
            if(it?.data != null){
                floatingLayout?.visible(it.data)
            }
        })
        appViewModel.getUserForCommunityLiveData.observe(this, Observer {
            it?.let {
                if (it.status == ResourceState.LOADING) showBusyProgress() else if (it.status == ResourceState.SUCCESS) {
                    hideBusyProgress()
                    // Missing fields fall back to defaults: isCrossUser to true and the ids and
                    // message to "".
                    LinkHandler.handleCommunityLink(requireContext(),it.data?.isCrossUser?:true,it.data?.communityId?:"",
                        it.data?.communityType?:"",it.data?.crossUserErrorMessage?:"")
                } else {
                    hideBusyProgress()
                    Snackbar.make(rootLayout!!,it.e?.message ?: "Something went wrong", Snackbar.LENGTH_SHORT).show()
                }
            }
        })
    }
}

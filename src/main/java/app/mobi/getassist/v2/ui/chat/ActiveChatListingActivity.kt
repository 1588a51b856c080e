/*
 * Shows the signed-in user's active chats plus a search box that finds friends, communities and
 * recent chats, and opens a chat screen for whatever is picked. onCreate sets up four lists, click
 * handlers and LiveData observers, then asks for the user's details. Their arrival sets
 * loggedUser, starts the socket and loads the chat list; many actions read loggedUser and quietly
 * skip, or send nulls, until then. Socket chatSubscription messages, resumes and returns from
 * child screens trigger a silent reload of the list. Moving the app between foreground and
 * background sends online and offline presence while the socket is connected, and an email search
 * with no hits can send a chat invitation.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChatListingBinding
import app.mobi.getassist.openrequest.OpenRequestLandingActivity
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.setBlinkAnimation
import app.mobi.getassist.v2.framework.extension.toInt
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdFriendRequest
import app.mobi.getassist.v2.interactor.model.request.SearchChatRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetailsQuery
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.EmailDataItem
import app.mobi.getassist.v2.interactor.model.response.InviteChatDataModel
import app.mobi.getassist.v2.interactor.model.response.MemberInfo
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.CallHistoryActivity
import app.mobi.getassist.v2.ui.calling.CallingSharedInstance
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.ui.setting.SettingActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.AppShortcutHandler
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.walkthrough.chat.IntroSliderActivity
import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.data.UserLoggedData
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Debounce window for the search box: a query goes out only after the text has stayed unchanged
 * this long.
 */
private const val DELAY_IN_MILLIS = 800L
private const val MIN_LENGTH_TO_START = 3

class ActiveChatListingActivity : BaseActivity<ActivityChatListingBinding>(),
    ActiveChatListingAdapter.ActiveChatClickListener, SocketManager.BaseSocketListeners,
    CommunityAdapter.CommunityClickListener, FriendsAdapter.FriendClickListener {

    val chatViewModel: ChatViewModel by viewModel()
    val socketManager: SocketManager by inject()
    /**
     * Read from the launch intent. When true, the activity neither adds the process lifecycle
     * observer nor sends offlineUser and calls stopSocket on destroy, so the socket keeps running
     * after this screen closes.
     */
    private var fromGrapevine = false

    private val preferencesHelper: PreferencesHelper by inject()
    /**
     * Null until userLiveData succeeds. Calls that read it use ?. so early taps do nothing, and
     * socket payloads built before then lack memberId, because JSONObject.put with a null value
     * removes the key.
     */
    var loggedUser: User? = null
    /**
     * Created in onCreate and used for the enable-community and join-community calls; touching it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var caller: Caller
    /**
     * Holds the search-box subscription and the join-community calls; cleared in onDestroy so
     * their callbacks stop touching the views of a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Added to the process lifecycle only when not launched from grapevine, but removed in
     * onDestroy in both cases.
     */
    private val appLifecycleListener = AppLifecycleListener()
    /**
     * Set by onSearchResult; true when the local filter of recent chats matched nothing. The
     * search subscriber shows the no-result message and invite button only when this is true and
     * both remote lists are empty.
     */
    private var noRecent = false
    private var fromQuickShare = false
    /**
     * Handed to ChattingActivity when a chat is opened from the list or after a community is
     * enabled.
     */
    private var quickShareImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromGrapevine = intent.getBooleanExtra("fromGrapevine", false)

        Timber.e("Missed Call${AppConstants.isMissedCall}")

        // Created before the lists and listeners are wired, so any handler that reaches caller
        // finds it initialised.
        caller = Caller(this)
        // The active and recent lists both use ActiveChatListingAdapter and receive the same data
        // from the full load; the recent one is the list the search box filters locally.
        bindView?.activeChatRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ActiveChatListingActivity)
            adapter = ActiveChatListingAdapter(this@ActiveChatListingActivity).apply {
                setListener(this@ActiveChatListingActivity)
            }
        }
        bindView?.recentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ActiveChatListingActivity)
            adapter = ActiveChatListingAdapter(this@ActiveChatListingActivity).apply {
                setListener(this@ActiveChatListingActivity)
            }
        }
        // The friend and community result lists start empty and get their lists from the search
        // subscriber; clicks on their items come back to this activity as listener.
        bindView?.communityRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = CommunityFindAdapter(this@ActiveChatListingActivity, false, ArrayList<CommunityDataParcel>()).apply {
                setFilterList(arrayListOf())
                setListener(this@ActiveChatListingActivity)
            }
        }
        bindView?.friendsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = FriendsFindAdapter(this@ActiveChatListingActivity, false, ArrayList<UserLoggedData>()).apply {
                setFilterList(ArrayList())
                setListener(this@ActiveChatListingActivity)
            }
        }
        bindView?.viewEmpty?.setEmptyImage(ContextCompat.getDrawable(this, R.drawable.no_chat_data)!!)
        bindView?.viewEmpty?.setEmptyMessage("You have no active chats")
        setListener()
        setObserver()
        // Only a logged-in user loads details. Otherwise the landing screen starts in a new,
        // cleared task and this activity finishes, though the remaining lines of onCreate still
        // run for this call.
        if (preferencesHelper.isLoggedIn) {
            chatViewModel.getUserDetails()
        } else {
            startActivity(Intent(this, OpenRequestLandingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
        }
        // onConnect, onConnectError and onDisconnect of the socket come back to this activity.
        socketManager.registerBaseSocketListeners(this)
        /* when app launch check for life cycle to enter in online mode */
        if (!fromGrapevine) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)
        }

        quickShareHandling()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_listing
    }

    fun setListener() {
        // Reopens the ongoing call window; the layout is visible only while a call is active, as
        // set in onResume and by the event bus.
        bindView?.ongoingCallLayout?.setOnClickListener {
            CallingSharedInstance.getInstance().showActiveCallWindow(this@ActiveChatListingActivity)
        }
        bindView?.backLayout?.setOnClickListener {
            finish()
        }
        // The friend finder starts for a result, so onActivityResult either opens the chosen chat
        // or, on cancel, reloads the list silently.
        bindView?.addNewChatButton?.setOnClickListener {
            startActivityForResult(
                FindFriendsListingActivity.newInstance(this@ActiveChatListingActivity),
                AppConstants.FindFriendsListingActivityRequestCode
            )
        }
        bindView?.overflowMenu?.setOnClickListener {
            showOverflowMenu(bindView?.overflowMenu!!)
        }
        bindView?.chatCallHistoryButton?.setOnClickListener {
            // Requires loggedUser with a userId, which is set only after user details load; a tap
            // before that does nothing.
            loggedUser?.userId?.let { userId -> startActivity(CallHistoryActivity.newInstance(this, userId)) }
        }
        bindView?.clearSearchButton?.setOnClickListener {
            // Non-empty text is cleared through resetSearch, whose setText("") also sends the
            // search pipeline into its empty-text branch; an empty box only hides the keyboard.
            if (bindView?.searchEditText?.text.toString() != "") {
                bindView?.searchEditText?.let { it1 -> hideKeyboard(this, it1) }
                resetSearch()
            } else {
                bindView?.searchEditText?.let { it1 -> hideKeyboard(this, it1) }
            }
        }
        configureAutoComplete()
        // Validation and the query under "user.EMAIL" both use the trimmed text. The lookup
        // result is handled by the userDetailsLiveData observer,
        // which sends the invitation.
        bindView?.addToGroupNonRegisterButton?.setOnClickListener {
            val s = bindView?.searchEditText?.text.toString()
            // Blank and malformed input get the same message, and nothing is sent to the server in
            // either case.
            if (s.trim().isEmpty()) {
                hideKeyboard(this, bindView?.searchEditText!!)
                snack().error("Please enter valid Email Address.")
            } else if (!Util.isValidEmail(
                    s.trim()
                )
            ) {
                hideKeyboard(this, bindView?.searchEditText!!)
                snack().error("Please enter valid Email Address.")
            } else {
                val fields = HashMap<String, String>()
                fields["user.EMAIL"] = s.trim()
                val data = UserDetailsQuery(fields)
                chatViewModel.getUserDetails(data)
            }
        }
    }

    /**
     * Builds a fresh popup on each tap. The shortcut item needs no user data, while settings opens
     * only once loggedUser has an id. Returning true marks every click as handled, including ids
     * not listed.
     */
    private fun showOverflowMenu(view: View) {
        val menu = androidx.appcompat.widget.PopupMenu(this, view)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_shortcut -> {
                    AppShortcutHandler.createShortcut(this@ActiveChatListingActivity)
                }
                R.id.action_settings -> {
                    loggedUser?.userId?.let { userId ->
                        startActivity(
                            SettingActivity.newInstance(
                                this,
                                userId
                            )
                        )
                    }
                }

            }
            true
        }
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.menu_chat_active_list, menu.menu)
        menu.show()
    }

    /**
     * Registers every LiveData observer with this activity as owner, so callbacks run only while
     * it is at least started and stop on destroy.
     */
    private fun setObserver() {
        subscribeForEventBus()
        chatViewModel.userLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    loggedUser = it.data
                    fillUserDetails()
                    // The socket is set up only after the user is known, so onConnect can put the
                    // user's id, name and role in the onlineUser payload. The chatSubscription
                    // listener is attached here first and later removed and re-added by onPause
                    // and onResume.
                    socketManager.setupSocket()
                    socketManager.mSocket?.on("chatSubscription", onSubscription)
                    if (loggedUser?.isGloballySearchable == 2) { /*globally searchable registration*/
                        // The intro slider opens on top while the chat list still loads underneath
                        // it.
                        startActivity(IntroSliderActivity.newInstance(this, loggedUser?.userId!!, loggedUser?.role!!))
                        if (it.data?.userId != null) chatViewModel.getActiveChatList(it.data.userId!!)
                    } else {
                        if (it.data?.userId != null) chatViewModel.getActiveChatList(it.data.userId!!)
                    }
                }
                ResourceState.ERROR -> {

                }
                else -> {}
            }
        })
        // Result of the full chat-list load. A non-empty list fills both the active and the recent
        // adapters. An empty one shows the empty view, clears the search and opens the friend
        // finder at once, so a user with no chats lands on that screen.
        chatViewModel.activeChatListLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    if (it.data?.isNotEmpty()!!) {
                        bindView?.viewEmpty?.gone()
                        bindView?.activeChatRecyclerView?.visible()
                        (bindView?.activeChatRecyclerView?.adapter as ActiveChatListingAdapter).setList(
                            it.data
                        )
                        (bindView?.recentRecyclerView?.adapter as ActiveChatListingAdapter).setList(
                            it.data
                        )
                    } else {
                        bindView?.viewEmpty?.visible()
                        bindView?.activeChatRecyclerView?.gone()
                        resetSearch()
                        startActivityForResult(
                            FindFriendsListingActivity.newInstance(this@ActiveChatListingActivity),
                            AppConstants.FindFriendsListingActivityRequestCode
                        )
                    }
                }
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {

                }
            }
        })
        // Silent reloads, from resume, socket messages and child-screen returns, update only the
        // active adapter, not the recent one, and never open the friend finder. While the search
        // box has text, the active list stays hidden so it does not cover the search results.
        chatViewModel.silentActiveChatListLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    if (it.data?.isNotEmpty()!!) {
                        if (bindView?.searchEditText?.text?.isEmpty()!!) {
                            bindView?.viewEmpty?.gone()
                            bindView?.activeChatRecyclerView?.visible()
                        } else {
                            bindView?.activeChatRecyclerView?.gone()
                        }
                        (bindView?.activeChatRecyclerView?.adapter as ActiveChatListingAdapter).setList(
                            it.data
                        )
                    } else {
                        bindView?.viewEmpty?.visible()
                        bindView?.activeChatRecyclerView?.gone()
                    }
                }
                // A null status is ignored. Any other status, such as loading or error, calls
                // showProgressBar(false), which also shows the active list.
                null -> {
                }
                else -> {
                    showProgressBar(false)
                }
            }
        })
        // Stores the returned value on loggedUser, converted with the toInt extension, so later
        // checks of isGloballySearchable see the new value.
        chatViewModel.updateIsGloballySearchableLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    loggedUser?.isGloballySearchable = it.data?.toInt()
                }
                ResourceState.ERROR -> {
                    snack().error(it.e?.filter(this)?.message)
                }

                else -> {}
            }
        })
        // Opens the chat with the returned group id and type FRIEND; ChattingActivity's result
        // comes back through onActivityResult.
        chatViewModel.chatGroupIdForFriendLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    startActivityForResult(
                        ChattingActivity.newInstance(
                            this@ActiveChatListingActivity,
                            it.data,
                            "FRIEND",
                            false,
                            null
                        ), AppConstants.ChattingActivityRequestCode
                    )
                }

                ResourceState.ERROR -> {
                    showProgressBar(false)

                    snack().error(it.e?.filter(this)?.message)
                }

                else -> {}
            }
        })
        // Same flow as the friend case but with type COMMUNITY; reached from onClickCommunity,
        // including after a successful join.
        chatViewModel.chatGroupIdForCommunityLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    startActivityForResult(
                        ChattingActivity.newInstance(
                            this@ActiveChatListingActivity,
                            it?.data,
                            "COMMUNITY",
                            false,
                            null
                        ), AppConstants.ChattingActivityRequestCode
                    )
                }

                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {}
            }
        })

        // Answer to the email lookup from the invite button. Any isGloballySearchable other than
        // 0, including null data, sends an invitation; 0 refuses the address with a message. The
        // email is read again from the box when the answer arrives, not taken from the request.
        chatViewModel.userDetailsLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    if (it.data?.isGloballySearchable != 0) {
                        val s = bindView?.searchEditText?.text.toString().trim()
                        // inviting member: name, profile image and id of the logged user
                        val info = MemberInfo(
                            null, null, null, null, null, null,
                            loggedUser?.memberName,
                            null, null, null, null, null,
                            loggedUser?.profileImageUrl,
                            null, null, null, null,
                            loggedUser?.userId,
                            null
                        )
                        // A single EmailDataItem carries the trimmed address; every other field is
                        // null.
                        val emails = listOf(EmailDataItem(null, null, null, null, null, s, null, null))
                        val data = InviteChatDataModel(info, emails)
                        chatViewModel.inviteForChat(data)
                    } else {
                        hideKeyboard(this)
                        snack().error("This email is not available for chat")
                    }
                }

                ResourceState.ERROR -> {
                    bindView?.progressBar?.invisible()
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {}
            }
        })
        // Invite progress uses the bare progress bar without hiding the active list. Success
        // clears the search, so the typed email and the invite button go away.
        chatViewModel.inviteForChatLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> {
                    bindView?.progressBar?.visible()
                }
                ResourceState.SUCCESS -> {
                    bindView?.progressBar?.invisible()
                    resetSearch()
                    snack().success("Invitation sent successfully")
                }
                ResourceState.ERROR -> {
                    bindView?.progressBar?.invisible()
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {}
            }
        })
    }

    /**
     * The progress bar and the active list swap visibility: loading hides the list, and finishing
     * always shows it again.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            bindView?.activeChatRecyclerView?.gone()
        } else {
            bindView?.progressBar?.gone()
            bindView?.activeChatRecyclerView?.visible()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Friend finder with OK: opens the chosen chat from the returned groupId and type. Any
        // other result reloads the list silently.
        if (requestCode == AppConstants.FindFriendsListingActivityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val groupId = data?.getStringExtra("groupId")
                val type = data?.getStringExtra("type")
                resetSearch()
                startActivityForResult(
                    ChattingActivity.newInstance(
                        this,
                        groupId,
                        type,
                        false,
                        null
                    ), AppConstants.ChattingActivityRequestCode
                )
            } else {
                loggedUser?.userId?.let { chatViewModel.silentChatListing(it) }
            }
        } else if (requestCode == 1117) {
            // For the 1117 request only an OK result is acted on; it opens the returned chat like
            // the friend-finder case, and a cancel does nothing.
            if (resultCode == Activity.RESULT_OK) {
                val groupId = data?.getStringExtra("groupId")
                val type = data?.getStringExtra("type")
                resetSearch()
                startActivityForResult(
                    ChattingActivity.newInstance(
                        this,
                        groupId,
                        type,
                        false,
                        null
                    ), AppConstants.ChattingActivityRequestCode
                )
            }
        } else if (requestCode == AppConstants.ChattingActivityRequestCode) {
            // A chat screen that returns a groupId opens that chat next, so one chat can hand over
            // to another. Without a groupId the list reloads silently, and a null result intent
            // does nothing.
            if (data!=null){
                if (data.hasExtra("groupId")){
                    val type = data.getStringExtra("type")
                    resetSearch()
                    startActivityForResult(
                        ChattingActivity.newInstance(
                            this,
                            data.getStringExtra("groupId"),
                            type,
                            false,
                            null
                        ), AppConstants.ChattingActivityRequestCode
                    )
                }else{
                    loggedUser?.userId?.let { chatViewModel.silentChatListing(it) }
                }
            }
        }
    }

    /**
     * An inactive community chat is not opened; the dialog offers to enable it first through
     * enableChatForCommunity. Friend chats and active communities open directly with the
     * quick-share image.
     */
    override fun onClickChat(chatGroup: ChatGroups) {
        if (!chatGroup.isActive!! && chatGroup.groupType == "COMMUNITY") {
            GaDialog.Builder(this, EnableCommunityDialogBuilder(this, chatGroup))
                .build()
                .show()
        } else {
            resetSearch()
            startActivityForResult(
                ChattingActivity.newInstance(
                    this,
                    chatGroup.groupId,
                    chatGroup.groupType,
                    false,
                    quickShareImageUri
                ), AppConstants.ChattingActivityRequestCode
            )
        }
    }

    /**
     * Calls disableChat with true as its second argument and the user's id. On isSuccess the
     * community chat opens; an unsuccessful response only clears the progress bar, and an error
     * also shows its filtered message.
     */
    fun enableChatForCommunity(groupId: String?) {
        showProgressBar(true)
        caller.disableChat(groupId, true, loggedUser?.userId)
            .subscribe(object : SingleObserver<ApiResponse<List<String>>> {
                override fun onSuccess(it: ApiResponse<List<String>>) {
                    showProgressBar(false)
                    if (it.isSuccess) {
                        resetSearch()
                        startActivityForResult(
                            ChattingActivity.newInstance(
                                this@ActiveChatListingActivity,
                                groupId,
                                "COMMUNITY",
                                false,
                                quickShareImageUri
                            ), AppConstants.ChattingActivityRequestCode
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    showProgressBar(false)
                    snack().error(e.filter(this@ActiveChatListingActivity).message)
                }
            })
    }

    private fun fillUserDetails() {
        // Passes R.drawable.avatar and whether the role equals 1 to loadUrlGlide together with the
        // profile image URL.
        bindView?.userImageView?.loadUrlGlide(this, loggedUser?.profileImageUrl, R.drawable.avatar, loggedUser?.role == 1)
    }

    /**
     * On each socket connect, announces the user with onlineUser carrying id, username, profile
     * image and role. onMoveToForeground sends the result of getMemberName instead of username.
     */
    override fun onConnect(it: JSONObject?) {
        try {
            val obj = JSONObject()
            obj.put("memberId", loggedUser?.userId)
            obj.put("memberName", loggedUser?.username)
            obj.put("memberProfileImage", loggedUser?.profileImageUrl)
            obj.put("memberRole", loggedUser?.role)
            socketManager.mSocket?.emit("onlineUser", obj)


        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onConnectError(it: JSONObject?) {
        Timber.d("ConnectError socket")
    }

    override fun onDisconnect() {}

    /**
     * The process observer is removed even when it was never added. When not launched from
     * grapevine, offlineUser is sent only if the socket is still connected, and then stopSocket is
     * called.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleListener)
        if (!fromGrapevine) {
            if (socketManager.isConnected) {
                val obj = JSONObject()
                obj.put("memberId", loggedUser?.userId)
                socketManager.mSocket?.emit("offlineUser", obj)
            }
            socketManager.stopSocket()
        }
    }

    /**
     * The subscription listener is removed while paused so background messages do not trigger
     * reloads; onResume adds it back and reloads once.
     */
    override fun onPause() {
        super.onPause()
        if (socketManager.isConnected) {
            socketManager.mSocket?.off("chatSubscription", onSubscription)
        }
    }


    override fun onResume() {
        super.onResume()
        /*refresh on resume*/
        if (socketManager.isConnected) {
            socketManager.mSocket?.on("chatSubscription", onSubscription)
            loggedUser?.userId?.let { chatViewModel.silentChatListing(it) }
        } else {
            // When disconnected, it reconnects, and the presence message then comes from
            // onConnect.
            socketManager.mSocket?.connect()
        }
        // The ongoing-call bar shows whenever the shared call state is not INACTIVE_CALL. With a
        // call active, the text blinks when isGroupCall is 1; with no call, it blinks when
        // isMissedCall is 1.
        bindView?.ongoingCallLayout?.visible(AppConstants.isCallingActive != AppConstants.INACTIVE_CALL)
        if (AppConstants.isCallingActive != AppConstants.INACTIVE_CALL) {
            if (AppConstants.isGroupCall == 1) {
                bindView?.activeOngoingCallText?.setBlinkAnimation(true)
            } else {
                bindView?.activeOngoingCallText?.setBlinkAnimation(false)
            }
        } else {
            if (AppConstants.isMissedCall == 1) {
                bindView?.activeOngoingCallText?.setBlinkAnimation(true)
            } else {
                bindView?.activeOngoingCallText?.setBlinkAnimation(false)
            }
        }
    }

    /**
     * Observes the whole app process, not this activity: ON_START fires when the app's first
     * activity becomes visible, and ON_STOP fires shortly after its last one stops, so presence
     * follows the app between foreground and background.
     */
    inner class AppLifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            val obj = JSONObject()
            obj.put("memberId", loggedUser?.userId)
            obj.put("memberName", getMemberName())
            obj.put("memberProfileImage", loggedUser?.profileImageUrl)
            obj.put("memberRole", loggedUser?.role)
            // Both presence events go out only while connected; a move made while disconnected is
            // not queued.
            if (socketManager.isConnected) {
                socketManager.mSocket?.emit("onlineUser", obj)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            val obj = JSONObject()
            obj.put("memberId", loggedUser?.userId)
            if (socketManager.isConnected) {
                socketManager.mSocket?.emit("offlineUser", obj)
            }
        }
    }

    /**
     * Handler for chatSubscription: only ADD_MESSAGE events trigger a silent reload. A first
     * argument that is not a JSONObject with an event string ends in the catch and is ignored.
     */
    private val onSubscription = Emitter.Listener {
        try {
            val event = (it[0] as JSONObject).getString("event")
            if (event == "ADD_MESSAGE") {
                loggedUser?.userId?.let { it1 -> chatViewModel.silentChatListing(it1) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Role 2 takes companyName; any other role takes name, and a null loggedUser gives null.
     */
    fun getMemberName(): String? {
        val name: String?
        if (loggedUser?.role == 2) {
            name = loggedUser?.companyName
        } else {
            name = loggedUser?.name
        }
        return name
    }

    /**
     * Listens for CANCEL_INCOMING_NOTIFICATION on the ongoing-call bus and redraws the call bar
     * with the same rules as onResume. Other values are ignored, and bus errors are logged.
     */
    private fun subscribeForEventBus() {
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, this, Consumer { `object` ->
            if (`object` is Int && `object` == AppConstants.CANCEL_INCOMING_NOTIFICATION) {
                bindView?.ongoingCallLayout?.visible(AppConstants.isCallingActive != AppConstants.INACTIVE_CALL)
                if (AppConstants.isCallingActive != AppConstants.INACTIVE_CALL) {
                    if (AppConstants.isGroupCall == 1) {
                        bindView?.activeOngoingCallText?.setBlinkAnimation(true)
                    } else {
                        bindView?.activeOngoingCallText?.setBlinkAnimation(false)
                    }
                } else {
                    bindView?.activeOngoingCallText?.setBlinkAnimation(false)
                    if (AppConstants.isMissedCall == 1) {
                        bindView?.activeOngoingCallText?.setBlinkAnimation(true)
                    } else {
                        bindView?.activeOngoingCallText?.setBlinkAnimation(false)
                    }
                }
            }
        }, Consumer<Throwable> { Timber.e(it) }
        )
    }


    override fun onClickCreateCommunity() {

    }


    /**
     * Clears the search, then asks for the community's chat group id; the community LiveData
     * observer opens the chat.
     */
    override fun onClickCommunity(community: CommunityDataParcel) {
        resetSearch()
        chatViewModel.getChatGroupIdForCommunityCase(
            GetChatGroupIdCommunityRequest(
                groupId = community.communityId,
                memberId = loggedUser?.userId
            )
        )
    }

    /**
     * Joins first and, on a successful response, continues as a plain community click. A refused
     * join or an error hides the progress bar, clears the search and shows the response reason or
     * caller's error message.
     */
    override fun onClickJoinCommunity(communityDataParcel: CommunityDataParcel) {
        compositeDisposable.add(caller.joinCommunity(
            communityDataParcel.communityId,
            loggedUser?.userId
        )?.
            subscribe({ response ->
                if (response.isSuccess) {
                    onClickCommunity(communityDataParcel)
                } else {
                    bindView?.progressBar?.gone()
                    resetSearch();
                    snack().error(response.reason)
                }
            }, {
                bindView?.progressBar?.gone()
                resetSearch()
                snack().error(caller.getErrorMessage(it))
            })!!
        )
    }

    /**
     * Sends both sides' id, name, image and role, with the friend id turned into a string from
     * userid; the friend LiveData observer opens the chat.
     */
    override fun onClickFriend(friend: UserLoggedData) {
        resetSearch()
        chatViewModel.getChatGroupIdForFriend(
            GetChatGroupIdFriendRequest(
                friendName = friend.username,
                friendId = friend.userid.toString(),
                friendProfileImage = friend.profileImgUrl,
                friendMemberRole = friend.role,
                memberId = loggedUser?.userId,
                memberName = loggedUser?.username,
                memberProfileImage = loggedUser?.profileImageUrl,
                memberRole = loggedUser?.role,
            )
        )
    }

    /**
     * b is true when the local recent-chat filter found matches: the recent list and its header
     * show, and noRecent becomes false. The active list is hidden either way.
     */
    override fun onSearchResult(b: Boolean) {
        noRecent = !b
        bindView?.activeChatRecyclerView?.gone()
        bindView?.recentRecyclerView?.visible(b)
        bindView?.recentHeader?.visible(b)
    }

    /**
     * Returns the screen to the plain active list by emptying the box and hiding every search
     * section, the no-result message and the invite button. setText("") also emits a text change,
     * so after the debounce the pipeline's empty-text branch runs and sends no request.
     */
    private fun resetSearch() {
        bindView?.searchEditText?.setText("")
        bindView?.progressBar?.invisible()
        bindView?.viewEmpty?.gone()
        bindView?.activeChatRecyclerView?.visible()
        bindView?.recentRecyclerView?.gone()
        bindView?.recentHeader?.gone()
        bindView?.friendsRecyclerView?.gone()
        bindView?.friendsHeader?.gone()
        bindView?.communityRecyclerView?.gone()
        bindView?.communityHeader?.gone()
        bindView?.noResultMessage?.gone()
        bindView?.addToGroupNonRegisterButton?.gone()
    }

    /**
     * Search runs 800 ms after the last keystroke, so typing "ali" quickly sends one request for
     * "ali", not three. switchMap drops the results of an earlier query once a newer one starts.
     * A query under three characters maps to Observable.empty(), so clearing the box sends no
     * request; recent chats are filtered locally for any non-empty one. retry()
     * resubscribes after any error, after doOnError has shown it, so the box keeps searching.
     */
    private fun configureAutoComplete() {
        // textChangeEvents emits the current text first on subscribe, so an empty event passes
        // through right at start-up. The text is not trimmed, so "ab " with a trailing space has
        // length 3 and reaches the remote search.
        val disposable = RxTextView.textChangeEvents(bindView?.searchEditText as EditText)
            .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map { it.text().toString() }
            .doOnNext {
                // Progress shows for every settled text, including an empty one.
                bindView?.progressBar?.visible()
            }
            .doOnNext(AutocompleteResultConsumer(this))
            .switchMap(AutocompleteSearchFunction(this))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // Hides the progress bar on every notification that reaches this point, whether a
                // result or an error.
                bindView?.progressBar?.invisible()
            }
            .doOnError {
                Timber.e(it)
                if (it is InterruptedIOException) {
                    bindView?.searchEditText?.error = null
                } else {
                    val errorMessage = it.filter(this).message
                    val showError = errorMessage?.isNotEmpty()
                    if (showError!!) {
                        bindView?.searchEditText?.error = errorMessage
                    } else {
                        bindView?.searchEditText?.error = null
                    }
                }
            }
            .retry()
            .subscribe(
                { response ->
                    bindView?.searchEditText?.error = null
                    // The friend and community sections are shown or hidden independently; a
                    // section with results gets its adapter list replaced and redrawn.
                    val userList = response.userList
                    val communityList = response.communityList
                    bindView?.noResultMessage?.gone()
                    bindView?.addToGroupNonRegisterButton?.gone()
                    if (!userList.isNullOrEmpty()) {
                        (bindView?.friendsRecyclerView?.adapter as FriendsFindAdapter).apply {
                            setFilterList(userList as ArrayList<UserLoggedData>)
                            notifyDataSetChanged()
                        }
                        bindView?.friendsHeader?.visible()
                        bindView?.friendsRecyclerView?.visible()
                    } else {
                        bindView?.friendsHeader?.gone()
                        bindView?.friendsRecyclerView?.gone()
                    }
                    if (!communityList.isNullOrEmpty()) {
                        (bindView?.communityRecyclerView?.adapter as CommunityFindAdapter).apply {
                            setFilterList(communityList as ArrayList<CommunityDataParcel>)
                            notifyDataSetChanged()
                        }
                        bindView?.communityHeader?.visible()
                        bindView?.communityRecyclerView?.visible()
                    } else {
                        bindView?.communityHeader?.gone()
                        bindView?.communityRecyclerView?.gone()
                    }
                    // Example: an email that matches no remote user, no community and no recent
                    // chat leaves only the no-result message and the invite button, which then
                    // starts the email lookup in setListener.
                    if (userList.isNullOrEmpty() && communityList.isNullOrEmpty() && noRecent) {
                        bindView?.friendsHeader?.gone()
                        bindView?.friendsRecyclerView?.gone()
                        bindView?.communityHeader?.gone()
                        bindView?.communityRecyclerView?.gone()
                        bindView?.recentRecyclerView?.gone()
                        bindView?.recentHeader?.gone()
                        bindView?.noResultMessage?.visible()
                        bindView?.addToGroupNonRegisterButton?.visible()
                    }
                },
                {
                    bindView?.viewEmpty?.setEmptyMessage("No result found")
                    bindView?.activeChatRecyclerView?.gone()
                    bindView?.viewEmpty?.visible()
                    bindView?.progressBar?.gone()
                    bindView?.addToGroupNonRegisterButton?.gone()
                    bindView?.noResultMessage?.gone()
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun quickShareHandling() {
    }

    companion object {
        /**
         * Builds the launch intent; onCreate reads fromGrapevine from it with false as the
         * default.
         */
        fun newInstance(context: Context, fromGrapevine: Boolean): Intent {
            val intent = Intent(context, ActiveChatListingActivity::class.java)
            intent.putExtra("fromGrapevine", fromGrapevine)
            return intent
        }
    }
}

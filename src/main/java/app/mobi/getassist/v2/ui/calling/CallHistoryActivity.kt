/*
 * Shows a paged list of past call groups for one member and lets the user start, join, inspect or
 * end those calls from the list. onCreate reads the member id from the intent, then sets up the
 * event bus, scroll paging, socket and LiveData observers before requesting the first page. The
 * first page replaces the adapter and later pages are appended, and both paths share offset and
 * noMoreItems. Tapping a row asks CallingViewModel for call details, and the result either starts
 * CallingService for a new call or opens OngoingCallActivity to join a running one. Ending a call
 * emits leave and status events and tears down the RTC engine, timers, screen share and services.
 */
package app.mobi.getassist.v2.ui.calling

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.GetAssist
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityCallHistoryBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.response.CallDetailResponse
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.models.CallGroupInfo
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.models.EngineConfig
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.adapters.CallHistoryAdapter
import app.mobi.getassist.v2.ui.calling.dialog.CallParticipantBottomSheetDialogFragment
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.calling.CallStatus
import app.mobi.getassist.v2.util.calling.CallingService
import app.mobi.getassist.v2.util.calling.WorkerThread
import app.mobi.getassist.v2.util.screenshare.ScreenShare

import io.agora.rtc.RtcEngine
import io.reactivex.functions.Consumer
import io.socket.emitter.Emitter

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Serves as the row callback target for CallHistoryAdapter and as a socket connection listener, so
 * the connection callbacks land here.
 */
class CallHistoryActivity : BaseActivity<ActivityCallHistoryBinding>(),
    CallHistoryAdapter.CallHistoryListener, SocketManager.BaseSocketListeners {

    val socketManager: SocketManager by inject()
    private val chatViewModel by viewModel<ChatViewModel>()
    private val callingViewModel: CallingViewModel by viewModel()
    /**
     * Id of the member whose history is shown, taken from the launching intent; several click
     * handlers force-unwrap it.
     */
    internal var memberId: String? = null
    /**
     * True while a list request is in flight; the scroll listener checks it so repeated scroll
     * events don't queue duplicate page requests.
     */
    private var isListLoading = false
    /**
     * Number of rows already fetched, sent as the paging offset; every silent refresh resets it to
     * 0 first.
     */
    internal var offset = 0
    /**
     * Page size sent with each request; a response shorter than this is taken as the last page.
     */
    private val limit = 30
    private var loggedUser: User? = null

    override fun getLayoutId(): Int = R.layout.activity_call_history

    internal lateinit var callingInstance: CallingSharedInstance
    /**
     * Set once a page comes back shorter than limit, which stops the scroll listener from asking
     * for more.
     */
    private var noMoreItems: Boolean = false
    internal var mSSInstance: ScreenShare? = null
    var callDataHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Call Logs"
        setSupportActionBar(bindView?.toolbar as Toolbar)
        enableBack(true)
        // Shared singleton holding the state of the current call; it must be assigned before the
        // screen share listener or teardown code reads it.
        callingInstance = CallingSharedInstance.getInstance()
        mSSInstance = ScreenShare.getInstance()
        mSSInstance?.setListener(mListener)

        intent.extras?.let {
            // With extras present but no memberId key, the default gives an empty string; with no
            // extras at all, memberId stays null.
            memberId = it.getString("memberId", "")
        }
        subscribeForEventBus()
        setUpListener()
        setUpSocket()
        setUpObserver()
        getCallHistory()
        chatViewModel.getUserDetails()
    }

    private fun setUpListener() {
        bindView?.callingHistoryRecyclerView?.layoutManager = LinearLayoutManager(this)
        val layoutManager = bindView?.callingHistoryRecyclerView?.layoutManager as LinearLayoutManager
        bindView?.callingHistoryRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Worked example: with 30 rows loaded, 8 children visible and the first visible at
            // position 22, 8 + 22 >= 30 triggers the next page. dy > 0 limits this to downward
            // scrolls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                if (dy > 0 && !isListLoading && !noMoreItems) {
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                        // This uses the non-silent path, so its result arrives on
                        // callGroupListLiveData and goes through loadCallHistoryList.
                        getCallHistory()
                    }
                }
            }
        })
    }

    /**
     * There are two list streams. callGroupListLiveData carries normal loads that rebuild the
     * adapter and use the full progress bar. silentCallGroupListLiveData carries background
     * refreshes that append through loadMoreHistory and show only the thin horizontal bar.
     */
    private fun setUpObserver() {
        chatViewModel.userLiveData.observe(this, {
            when (it?.status) {
                // Keeps the logged-in user for the socket payloads built in joinExistingCall and
                // endAvailableCall; until this succeeds those fields are absent.
                ResourceState.SUCCESS -> loggedUser = it.data
                else -> {
                }
            }
        })

        chatViewModel.callGroupListLiveData.observe(this, {
            when (it?.status) {
                ResourceState.LOADING -> {
                    isListLoading = true
                    bindView?.callingHistoryProgressBar?.visible()
                }
                ResourceState.SUCCESS -> {
                    isListLoading = false
                    bindView?.callingHistoryProgressBar?.gone()
                    // A SUCCESS state is assumed to always carry data.
                    loadCallHistoryList(it.data!!)
                }
                ResourceState.ERROR -> {
                    isListLoading = false
                    bindView?.callingHistoryProgressBar?.gone()
                    bindView?.callingHistoryRecyclerView?.gone()
                    // A failed normal load hides the list entirely, including rows already shown,
                    // and shows the empty view instead.
                    showEmptyView()
                }
                else -> {
                }
            }
        })
        chatViewModel.silentCallGroupListLiveData.observe(this, {
            when (it?.status) {
                ResourceState.LOADING -> {
                    isListLoading = true
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    isListLoading = false
                    showProgressBar(false)
                    loadMoreHistory(it.data!!)
                }
                ResourceState.ERROR -> {
                    // A failed silent refresh only hides the thin bar, so rows already shown stay
                    // visible.
                    showProgressBar(false)
                    isListLoading = false
                }
                else -> {
                }
            }
        })

        callingViewModel.callDetailLiveData.observe(this, {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    getCallDetailData(it.data!!)
                }
                else -> {
                }
            }
        })
        callingViewModel.existingCallDetailLiveData.observe(this, {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    joinExistingCall(it.data!!)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Builds the request from the current offset and limit for memberId; isSilent is forwarded to
     * getCallGroupList unchanged.
     */
    internal fun getCallHistory(isSilent: Boolean = false) {
        val request = GetChatMessagesRequest(offset, "", limit, memberId)
        chatViewModel.getCallGroupList(request, isSilent)
    }

    /**
     * Paging rule: a page of 30 with limit 30 moves offset to 30 and keeps paging open, while a
     * page of 12 sets noMoreItems and leaves offset unchanged. A history of exactly 30 rows
     * therefore costs one extra request that comes back empty.
     */
    private fun loadCallHistoryList(data: ArrayList<CallStatusResponse>) {
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset += data.size
        } else {
            noMoreItems = true
        }

        if (data.isNotEmpty()) {
            // A new adapter replaces whatever was shown, so this path always starts the list over
            // from this page.
            val adapter = CallHistoryAdapter(this, data, this)
            bindView?.callingHistoryRecyclerView?.adapter = adapter
            // An earlier empty or failed load hid the list behind the empty view.
            bindView?.callHistoryEmptyView?.gone()
            bindView?.callingHistoryRecyclerView?.visible()
        } else {
            bindView?.callingHistoryRecyclerView?.gone()
            showEmptyView()
        }
    }

    /**
     * Applies the same paging rule as loadCallHistoryList but appends to the adapter already
     * installed there. An empty page appends nothing and only marks the end.
     */
    private fun loadMoreHistory(data: ArrayList<CallStatusResponse>) {
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset += data.size
        } else {
            noMoreItems = true
        }

        if (data.isNotEmpty()) {
            // The cast relies on loadCallHistoryList having set a CallHistoryAdapter earlier.
            val adapter = bindView?.callingHistoryRecyclerView?.adapter as CallHistoryAdapter
            adapter.addMoreItems(data)
        }
    }

    private fun showEmptyView() {
        bindView?.callHistoryEmptyView?.visible()
        bindView?.callHistoryEmptyView?.setEmptyMessage("No History Available")
    }

    private fun showProgressBar(flag: Boolean) {
        if (flag) bindView?.callHistoryHorizontalProgress?.visible() else bindView?.callHistoryHorizontalProgress?.gone()
    }

    /**
     * The activity registers as a base listener first so that onConnect can attach the event
     * handlers once setupSocket connects. When the socket is already connected, the handlers are
     * attached immediately instead.
     */
    private fun setUpSocket() {
        socketManager.registerBaseSocketListeners(this)
        if (!socketManager.isConnected()) {
            socketManager.setupSocket()
        } else {
            registerSocketListener()
        }
        // Connection state is checked again here; if setupSocket hasn't connected yet,
        // markAsReadByCallGroup is not sent from this call.
        if (socketManager.isConnected()) {
            val friendObject = JSONObject()
            try {
                friendObject.put("memberId", memberId)
                // The server's reply, markAsReadByCallGroupSuccess, is handled by
                // onCallGroupMarkAsRead.
                socketManager.mSocket?.emit("markAsReadByCallGroup", friendObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun registerSocketListener() {
        socketManager.mSocket?.on("getCallGroupMemberCountSuccess", onCallGroupCountUpdate)
        socketManager.mSocket?.on("markAsReadByCallGroupSuccess", onCallGroupMarkAsRead)
    }

    /**
     * off needs the same listener instances that were passed to on, which is why the handlers are
     * kept as fields.
     */
    private fun unregisterSocketListener() {
        socketManager.mSocket?.off("getCallGroupMemberCountSuccess", onCallGroupCountUpdate)
        socketManager.mSocket?.off("markAsReadByCallGroupSuccess", onCallGroupMarkAsRead)
    }

    /**
     * Moves the entry whose memberId matches this member to the front with rearrangeList, so the
     * current member is list[0] and, for FRIEND calls, list[1] is the other party.
     */
    private fun getCallDetailData(data: CallDetailResponse) {
        var list: ArrayList<CallingUser> = ArrayList()
        data.callInfo?.forEach {
            if (it.memberId.toString() == memberId) {
                list = rearrangeList(data.callInfo, it)
            }
        }
        val isFriendCall = data.callCategory == "FRIEND"
        if (isFriendCall) {
            val groupInfo = CallGroupInfo(list[1].memberName, list[1].memberProfileImage, list[1].memberId.toString())
            // A global flag is set to 0 for friend calls and 1 for group calls before the service
            // is started.
            AppConstants.isGroupCall = 0
            initiateCall(data.callType!!, data.callCategory!!, list, null)
        } else {
            val groupInfo = CallGroupInfo(data.groupInfo?.groupName, data.groupInfo?.groupProfileImage, data.groupInfo?.groupId)
            AppConstants.isGroupCall = 1
            initiateCall(data.callType!!, data.callCategory!!, list, groupInfo)
        }
    }

    /**
     * Does nothing while another call is marked active. Otherwise it starts CallingService with a
     * CallInfo holding this member's id, the reordered participants, the call type and category,
     * and group info only for group calls.
     */
    private fun initiateCall(callType: String, callCategory: String, friendList: ArrayList<CallingUser>, groupInfo: CallGroupInfo?) {
        if (AppConstants.isCallingActive == AppConstants.INACTIVE_CALL) {
            val callObj = CallInfo(memberId, friendList, callType, callCategory, groupInfo = groupInfo)
            val callIntent = Intent(this, CallingService::class.java)
            callIntent.putExtra("outgoingCallData", callObj)
            callIntent.putExtra("initOngoing", true)
            startService(callIntent)
        }
    }

    /**
     * Joins a running call in this order: cancel any incoming call notification, tell the server
     * this member answered, mark the shared state as ANSWER, then open OngoingCallActivity with
     * the call's channel, token and participants.
     */
    private fun joinExistingCall(callStatusResponse: CallDetailResponse) {
        var list: ArrayList<CallingUser> = ArrayList()
        callStatusResponse.callInfo?.forEach {
            if (it.memberId.toString() == memberId) {
                list = rearrangeList(callStatusResponse.callInfo, it)
            }
        }
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.CANCEL_INCOMING_NOTIFICATION)
        val friendObject = JSONObject()
        friendObject.put("memberId", memberId)
        friendObject.put("channel", callStatusResponse.channel)
        // If loggedUser is still null, org.json's put with a null value leaves these keys out of
        // the payload.
        friendObject.put("memberName", loggedUser?.memberName)
        friendObject.put("memberProfileImage", loggedUser?.profileImageUrl)
        friendObject.put("memberRole", loggedUser?.role)
        friendObject.put("callStatus", CallStatus.ANSWER.name)
        friendObject.put("isCallEnded", false)
        socketManager.mSocket?.emit("updateCallGroupUserStatus", friendObject)
        CallingSharedInstance.getInstance().callStatus = CallStatus.ANSWER

        val incomingCallData = CallNotificationModel(
            callStatusResponse.groupInfo?.groupName,
            callStatusResponse.channel,
            "",
            "",
            "",
            callStatusResponse.callType,
            callStatusResponse.callCategory,
            callStatusResponse.token,
            callStatusResponse.groupInfo?.groupProfileImage,
            callStatusResponse.createdBy?.toInt()!!,
            callInfo = list
        )
        startActivity(OngoingCallActivity.newInstance(this, incomingCallData, true, true))
    }

    /**
     * Called on each successful connection, which is how handlers get attached when setUpSocket
     * had to start the socket itself.
     */
    override fun onConnect(data: JSONObject?) {
        registerSocketListener()
    }

    override fun onDisconnect() {
    }

    override fun onConnectError(data: JSONObject?) {
    }

    /**
     * When an ongoing call ends, the list is reloaded silently from offset 0 after 2 seconds.
     * doFinish publishes this same event just before unregistering the activity from RxBus.
     */
    private fun subscribeForEventBus() {
        RxBus.subscribe(RxBus.EVENT_BUS_END_ONGOING_CALL, this, Consumer {
            when (it) {
                AppConstants.ACTION_END_ONGOGING_CALL -> {
                    Handler().postDelayed({
                        offset = 0
                        getCallHistory(true)
                    }, 2000)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the two handlers added by registerSocketListener are removed here; the call
        // handlers are removed in stopSocket.
        unregisterSocketListener()
    }

    /**
     * Screen share callbacks. On accept, video is disabled for video calls, the speaker is turned
     * off and restored after 1 second, and sharing is marked on. Then the start event is published
     * with the call data for the call's direction, and shareScreen START is emitted one second
     * later.
     */
    private val mListener = object : ScreenShare.IStateListener {
        override fun onError(error: Int) {
            Timber.e("Screen share service error happened: $error")
        }

        override fun onAccept() {
            Timber.d("onAccept")
            if (isVideoCall()) rtcEngine()?.disableVideo()
            switchSpeaker(false)
            Handler(Looper.getMainLooper()).postDelayed({
                // Restores the speaker to the user's setting stored in the shared call state.
                switchSpeaker(callingInstance.isSpeakerphoneEnabled)
            }, TimeUnit.SECONDS.toMillis(1))
            // Start Screen Share
            callingInstance.isScreenSharingOn = true
            if (callingInstance.isIncoming) {
                callingInstance.incomingCallData?.let {
                    RxBus.publish(RxBus.EVENT_BUS_START_SCREEN_SHARE, it)
                }
            } else {
                callingInstance.outgoingCallData?.let {
                    RxBus.publish(RxBus.EVENT_BUS_START_SCREEN_SHARE, it)
                }
            }
            val jsonObject = JSONObject()
            jsonObject.put("memberId", memberId)
            jsonObject.put("channel", getChannelName())
            jsonObject.put("action", "START")
            // A Handler built without a looper binds to the current thread, so it is created
            // inside runOnUiThread to post on the main looper.
            runOnUiThread {
                Handler().postDelayed({
                    socketManager.mSocket?.emit("shareScreen", jsonObject)
                }, TimeUnit.SECONDS.toMillis(1))
            }
        }

        override fun onScreenSuccess() {
            switchSpeaker(false)
            Handler(Looper.getMainLooper()).postDelayed({
                switchSpeaker(callingInstance.isSpeakerphoneEnabled)
            }, TimeUnit.SECONDS.toMillis(1))
        }

        override fun onTokenWillExpire() {
            Timber.d("Screen share service token will expire")
            // Renews the share session with the token held in the shared call state.
            mSSInstance?.renewToken(callingInstance.token)
        }

        override fun onDenied() {
            Timber.d("onDenied")
            // Undoes onAccept's flag and turns video back on for video calls.
            callingInstance.isScreenSharingOn = false
            if (isVideoCall()) rtcEngine()?.enableVideo()
        }
    }

    override fun onCallClick(callStatusResponse: CallStatusResponse) {
        // Differs from onJoinNowClick only in the last flag passed to getCallDetails.
        callingViewModel.getCallDetails(callStatusResponse.channel!!, memberId!!, true)
    }

    override fun onJoinNowClick(callStatusResponse: CallStatusResponse) {
        callingViewModel.getCallDetails(callStatusResponse.channel!!, memberId!!, false)
    }

    override fun onCallInProgress() {
        // Shows the window of the call already in progress instead of starting another.
        CallingSharedInstance.getInstance().showActiveCallWindow(this)
    }

    override fun onParentClick(data: CallStatusResponse) {
        // Opens a bottom sheet for the row's participants, passing this member's id along.
        val fragment = CallParticipantBottomSheetDialogFragment.newInstance(memberId!!, data)
        fragment.show(supportFragmentManager.beginTransaction(), "dialog")
    }

    /**
     * Socket.io callbacks arrive off the main thread, hence runOnUiThread. Any JSON payload
     * triggers a silent reload from offset 0 after 1 second.
     */
    private val onCallGroupCountUpdate = Emitter.Listener { args ->
        runOnUiThread {
            if (!args.isNullOrEmpty() && args[0] is JSONObject) {
                Timber.d("onMemberCount")
                Handler().postDelayed({
                    offset = 0
                    getCallHistory(true)
                }, 1000)
            }
        }
    }

    private val onCallGroupMarkAsRead = Emitter.Listener { args ->
        runOnUiThread {
            if (!args.isNullOrEmpty())
                // Any non-empty payload clears the global missed-call flag.
                AppConstants.isMissedCall = 0
        }
    }

    private val onCallStatusUpdate: Emitter.Listener = Emitter.Listener { args ->
        runOnUiThread { }
    }

    private val onScreenShared: Emitter.Listener = Emitter.Listener { args ->
        runOnUiThread { }
    }

    private val onMemberCountUpdate: Emitter.Listener = Emitter.Listener { args ->
        runOnUiThread {
            if (!args.isNullOrEmpty() && args[0] is JSONObject) {
                // Stores the server's member count in the shared call state.
                callingInstance.memberCount = (args[0] as JSONObject).getInt("memberCount")
                Timber.d(callingInstance.memberCount.toString())
            }
        }
    }

    private val onSwitchCallAcceptDeclineConfirmation = Emitter.Listener {
        runOnUiThread {}
    }
    private val onSwitchCallGetRequest = Emitter.Listener {
        runOnUiThread {}
    }
    private val onSwitchCallRequestCanceled = Emitter.Listener {
        runOnUiThread {}
    }

    private val muteAudioStatus = Emitter.Listener { args ->
        runOnUiThread {}
    }

    private val onInitSuccess = Emitter.Listener {
        runOnUiThread { }
    }

    override fun onEndCall(data: CallStatusResponse) {
        endAvailableCall(data)
    }

    /**
     * Marks no active call and clears the group flag, then emits leaveCallGroup and an END status
     * update before tearing everything down in doFinish.
     */
    private fun endAvailableCall(callStatusResponse: CallStatusResponse) {
        AppConstants.isCallingActive = AppConstants.INACTIVE_CALL
        AppConstants.isGroupCall = 0
        val leaveObj = JSONObject()
        leaveObj.put("memberId", memberId)
        leaveObj.put("channel", callStatusResponse.channel)
        socketManager.mSocket?.emit("leaveCallGroup", leaveObj)

        val friendObject = JSONObject()
        friendObject.put("memberId", memberId)
        friendObject.put("channel", callStatusResponse.channel)
        friendObject.put("memberName", loggedUser?.memberName)
        friendObject.put("memberProfileImage", loggedUser?.profileImageUrl)
        friendObject.put("memberRole", loggedUser?.role)
        friendObject.put("callStatus", CallStatus.END.name)
        // The call counts as ended for everyone when at most two members joined: with 2 ids
        // isCallEnded is true, and with 3 it is false.
        friendObject.put("isCallEnded", if (callingInstance.joinedIdArray.size <= 2) true else false)
        friendObject.put("callDuration", callingInstance.timeInMilliseconds)
        socketManager.mSocket?.emit("updateCallGroupUserStatus", friendObject)
        doFinish()
    }

    /**
     * Teardown order: stop the timers and screen share (isEnd true keeps video off), then leave
     * the RTC channel while the engine still exists. After that come the speaker, bluetooth
     * receiver, shared state reset, socket handlers and RxBus notices. Services stop next and
     * RtcEngine.destroy runs last.
     */
    private fun doFinish() {
        AppConstants.isCallingActive = AppConstants.INACTIVE_CALL
        stopAllTimers()
        stopScreenShare(true)
        // The channel name is looked up here, before resetInstance runs further down.
        val channelName = getChannelName()
        if (channelName != null) {
            worker()?.leaveChannel(channelName)
        }
        switchSpeaker(false, true)
        callingInstance.stopBluetoothReceiver(this)
        resetInstance()
        stopSocket()
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.STOP_PROXYMITY)
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.CANCEL_INCOMING_NOTIFICATION)
        RxBus.publish(RxBus.EVENT_BUS_END_ONGOING_CALL, AppConstants.ACTION_END_ONGOGING_CALL)
        RxBus.unregister(this)
        stopBackgroundServices()
        RtcEngine.destroy()
        Toast.makeText(this, "Call has been ended", Toast.LENGTH_SHORT).show()
    }

    val handleCallDataThread = object : Runnable {
        override fun run() {
            callDataHandler.postDelayed(this, 0)
        }
    }

    /**
     * These three accessors read the application's worker thread and return null when there is
     * none.
     */
    private fun config(): EngineConfig? {
        return (application as GetAssist).workerThread?.engineConfig
    }

    internal fun rtcEngine(): RtcEngine? {
        return (application as GetAssist).workerThread?.rtcEngine
    }

    private fun worker(): WorkerThread? {
        return (application as GetAssist).workerThread
    }

    /**
     * Prefers the channel in the engine config. Otherwise it uses the incoming or outgoing call
     * data according to the call's direction, and returns null if none of them has one.
     */
    internal fun getChannelName(): String? {
        var channelName: String? = null
        if (config()?.mChannel != null) {
            channelName = config()?.mChannel
        } else {
            if (callingInstance.isIncoming) {
                callingInstance.incomingCallData?.let {
                    channelName = it.channel
                }
            } else {
                callingInstance.outgoingCallData?.let {
                    channelName = it.channel
                }
            }
        }
        return channelName
    }

    private fun stopSocket() {
        socketManager.mSocket?.off("updateCallGroupUserStatusSuccess", onCallStatusUpdate)
        socketManager.mSocket?.off("getCallGroupMemberCountSuccess", onMemberCountUpdate)
        socketManager.mSocket?.off("switchCallTypeSuccess", onSwitchCallGetRequest)
        socketManager.mSocket?.off("switchCallTypeConfirmationSuccess", onSwitchCallAcceptDeclineConfirmation)
        socketManager.mSocket?.off("switchCallTypeCancelSuccess", onSwitchCallRequestCanceled)
        socketManager.mSocket?.off("shareScreenSuccess", onScreenShared)
        socketManager.mSocket?.off("initCallSuccess", onInitSuccess)
        socketManager.mSocket?.off("muteAudioSuccess", muteAudioStatus)
    }

    /**
     * Does nothing unless sharing is on. It restores the local video mute state, tells the server
     * and the event bus that sharing stopped, and stops the share service. Video is re-enabled
     * only when not ending the call and the call is a video call.
     */
    private fun stopScreenShare(isEnd: Boolean) {
        if (callingInstance.isScreenSharingOn) {
            callingInstance.isScreenSharingOn = false
            rtcEngine()?.muteLocalVideoStream(callingInstance.mVideoMuted)
            val jsonObject = JSONObject()
            jsonObject.put("memberId", memberId)
            jsonObject.put("channel", getChannelName())
            jsonObject.put("action", "STOP")
            socketManager.mSocket?.emit("shareScreen", jsonObject)
            if (callingInstance.isIncoming) {
                callingInstance.incomingCallData?.let {
                    RxBus.publish(RxBus.EVENT_BUS_STOP_SCREEN_SHARE, it)
                }
            } else {
                callingInstance.outgoingCallData?.let {
                    RxBus.publish(RxBus.EVENT_BUS_STOP_SCREEN_SHARE, it)
                }
            }
            mSSInstance?.stop(applicationContext)
            if (!isEnd && isVideoCall()) rtcEngine()?.enableVideo()
        }
    }

    /**
     * Picks the incoming or outgoing call data by direction; with no call data the type is null,
     * and both isVideoCall and isAudioCall return false.
     */
    private fun callType(): String? {
        return if (callingInstance.isIncoming) {
            callingInstance.incomingCallData?.callType
        } else {
            callingInstance.outgoingCallData?.callType
        }
    }

    internal fun isVideoCall(): Boolean {
        return callType() == "VIDEO"
    }

    private fun isAudioCall(): Boolean {
        return callType() == "AUDIO"
    }

    private fun stopAllTimers() {
        callingInstance.customHandler.removeCallbacks(callingInstance.updateTimerThread)
        callingInstance.countDownTimer?.cancel()
    }

    /**
     * Stops the ringtone and call timer on the shared instance, then clears its state.
     */
    private fun resetInstance() {
        callingInstance.ringtonPlayer?.stopRingtone()
        callingInstance.customHandler.removeCallbacks(callingInstance.updateTimerThread)
        callingInstance.isTimerRunning = false
        CallingSharedInstance.getInstance().resetInstance()
    }

    /**
     * Stops CallingService and shuts down the application's worker thread that rtcEngine and
     * worker read from.
     */
    private fun stopBackgroundServices() {
        stopService(Intent(this, CallingService::class.java))
        (application as GetAssist).let {
            it.deInitWorkerThread()
        }
    }

    /**
     * Sets the engine's speakerphone and, for audio calls only, publishes STOP_PROXYMITY when the
     * speaker is on and START_PROXIMITY when it is off.
     */
    private fun switchSpeaker(flag: Boolean, forceStrop: Boolean = false) {
        rtcEngine()?.setEnableSpeakerphone(flag)
        if (isAudioCall()) {
            if (flag) {
                RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.STOP_PROXYMITY)
            } else {
                RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.START_PROXIMITY)
            }
        }
        Timber.d("Agora Speaker ${rtcEngine()?.isSpeakerphoneEnabled}")
    }

    companion object {
        /**
         * Builds the launch intent; onCreate reads the memberId extra back.
         */
        fun newInstance(context: Context, memberId: String): Intent {
            val intent = Intent(context, CallHistoryActivity::class.java)
            intent.putExtra("memberId", memberId)
            return intent
        }

        /**
         * Moves input to the front and keeps the order of the rest: [A, B, C, D] with C gives [C,
         * A, B, D]. indexOf matches by equals, and when there is no match the same list object is
         * returned unchanged.
         */
        fun rearrangeList(items: ArrayList<CallingUser>, input: CallingUser): ArrayList<CallingUser> {
            val index = items.indexOf(input)
            return if (index >= 0) {
                val result = ArrayList<CallingUser>(items.size)
                result.add(items[index])
                result.addAll(items.subList(0, index))
                result.addAll(items.subList(index + 1, items.size))
                result
            } else items
        }
    }

}

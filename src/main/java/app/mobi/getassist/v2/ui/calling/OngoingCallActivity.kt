/*
 * Keeps the call itself in the shared CallingSharedInstance, so this screen only reads and updates
 * that state. onCreate fills the state from the intent extras, unless the screen is reopened on a
 * running call. It then registers socket and bus listeners and builds the views, and waits for the
 * logged-in user before startCall joins or initiates the call. Agora events arrive through
 * AGEventHandler and are moved onto the UI thread. There they change userItemList and userBigView,
 * which both video adapters render, so every change is followed by a notify on both adapters.
 * endCall emits the leave events and then doFinish tears everything down.
 */
package app.mobi.getassist.v2.ui.calling

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.os.SystemClock
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.GetAssist
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityOngoingCallBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.models.AudioState
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.adapters.LiveRoomGridAdapter
import app.mobi.getassist.v2.ui.calling.adapters.LiveRoomHorizontalAdapter
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.calling.AGEventHandler
import app.mobi.getassist.v2.util.calling.CallStatus
import app.mobi.getassist.v2.util.calling.CallingConstants
import app.mobi.getassist.v2.util.calling.CallingService
import app.mobi.getassist.v2.models.EngineConfig
import app.mobi.getassist.v2.util.calling.WorkerThread
import app.mobi.getassist.v2.util.screenshare.ScreenShare
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The running audio or video call: joins the call's socket group and Agora channel (an outgoing
 * call first asks the server with initCall and joins on initCallSuccess), shows the members
 * (audio: name, duration, participants; video: one big view plus a strip, or a grid), and
 * handles mute, speaker, camera, screen share, the switch from audio to video, and hanging up.
 * The call's state lives in CallingSharedInstance so the screen can be closed and reopened.
 */
class OngoingCallActivity : BaseActivity<ActivityOngoingCallBinding>(), AGEventHandler,
    CallingSharedInstance.TimerListener, OnClickCallingListener, AudioRoutingBottomSheetDialog.AudioRoutingBottomSheetDialogListener {

    /**
     * Builds the launch intent for this screen.
     */
    companion object {
        /**
         * data is the CallNotificationModel of an incoming call or the CallInfo of an outgoing one;
         * joinExisting is set when the user rejoins a call that is already running.
         */
        fun newInstance(
            context: Context,
            data: Parcelable?,
            isIncoming: Boolean,
            joinExisting: Boolean = false
        ): Intent {
            val intent = Intent(context, OngoingCallActivity::class.java)
            // The extra key depends on direction, and onCreate reads the Parcelable back under the
            // key that matches isIncoming, with the matching type.
            if (isIncoming) {
                intent.putExtra("incomingCallData", data)
            } else {
                intent.putExtra("outgoingCallData", data)
            }
            intent.putExtra("isIncoming", isIncoming)
            intent.putExtra("joinExisting", joinExisting)
            return intent
        }
    }

    /**
     * Process-wide state of the call. It outlives this activity, which is how a reopened screen
     * finds the running call.
     */
    val callingInstance = CallingSharedInstance.instance
    val socketManager: SocketManager by inject()
    private val callingViewModel: CallingViewModel by viewModel()

    val invalidIndex = -1
    /**
     * True when the screen is reopened on a call that is already running. onCreate then keeps the
     * shared state instead of overwriting it from the intent, and startCall only redraws.
     */
    var isAlreadyGoing = false
    var loggedUser: User? = null
    /**
     * The Agora uid and local member id. It stays 0 until the user details arrive, and also
     * becomes 0 if the user id string is not a number.
     */
    var loggedInUserid: Int = 0
    var liveRoomGridAdapter: LiveRoomGridAdapter? = null
    var liveRoomHorizontalAdapter: LiveRoomHorizontalAdapter? = null
    var mSSInstance: ScreenShare? = null
    var switchCallTimer: CountDownTimer? = null
    var switchRequestDialog: GaDialog? = null
    var switchCallRequestIncomingDialog: GaDialog? = null
    /**
     * Handler for the "muteAudioSuccess" socket event; unregisterSocketListeners removes it.
     */
    val muteAudioStatus = MuteAudioStatusListener(this)

    private var joinExisting = false
    /**
     * Guards startCall, because the user LiveData observer can fire with a success more than once.
     */
    private var callStarted = false
    /**
     * The socket listeners are kept as fields so that off() in unregisterSocketListeners receives
     * the same instances that on() registered.
     */
    private val onInitSuccess = InitSuccessListener(this)
    private val onCallStatusUpdate = CallStatusListener(this)
    private val onMemberCountUpdate = MemberCountUpdateListener(this)
    private val onScreenShared = ScreenSharedListener(this)
    private val onSwitchCallGetRequest = SwitchCallGetRequestListener(this)
    private val onSwitchCallRequestCanceled = SwitchCallCanceledListener(this)
    private val onSwitchCallConfirmation = SwitchCallConfirmationListener(this)

    override fun getLayoutId(): Int = R.layout.activity_ongoing_call

    /**
     * Compares the call type of whichever call data is active. A null or any other type makes both
     * isAudioCall and isVideoCall false.
     */
    val isAudioCall: Boolean
        get() = callType() == "AUDIO"

    val isVideoCall: Boolean
        get() = callType() == "VIDEO"

    /**
     * The property getter of isAudioCall already has the JVM name isAudioCall(), so the function
     * is renamed for Java to avoid a clash. The same applies to isVideoCall.
     */
    @JvmName("isAudioCallNow")
    fun isAudioCall(): Boolean = isAudioCall

    @JvmName("isVideoCallNow")
    fun isVideoCall(): Boolean = isVideoCall

    fun isGroupCall(): Boolean {
        return if (callingInstance.isIncoming) {
            // The callCategory is either "GROUP" or "COMMUNITY". With no incoming data the value
            // is null, so the result is false.
            callingInstance.incomingCallData?.callCategory.let { it == "GROUP" || it == "COMMUNITY" }
        } else {
            callingInstance.outgoingCallData?.isGroupCall() == true
        }
    }

    /**
     * The engine's channel once joined, else the channel of the call data.
     */
    val channelName: String?
        get() = config()?.mChannel ?: if (callingInstance.isIncoming) {
            callingInstance.incomingCallData?.channel
        } else {
            callingInstance.outgoingCallData?.channel
        }

    /**
     * Reads the type from the incoming or outgoing data according to callingInstance.isIncoming;
     * channelName and callMembers pick their source the same way.
     */
    private fun callType(): String? {
        return if (callingInstance.isIncoming) {
            callingInstance.incomingCallData?.callType
        } else {
            callingInstance.outgoingCallData?.callType
        }
    }

    /**
     * Everyone known to be in the call: the incoming call's members or the outgoing call's list.
     */
    private fun callMembers(): List<CallingUser> {
        return if (callingInstance.isIncoming) {
            callingInstance.incomingCallData?.callInfo ?: listOf()
        } else {
            callingInstance.outgoingCallData?.memberList ?: listOf()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are read before anything touches the shared state, because isAlreadyGoing
        // decides whether that state is replaced.
        isAlreadyGoing = intent.getBooleanExtra("isAlreadyGoing", false)
        joinExisting = intent.getBooleanExtra("joinExisting", false)
        val isIncoming = intent.getBooleanExtra("isIncoming", false)
        AppConstants.isCallingActive = if (isIncoming) AppConstants.INCOMING else AppConstants.OUTGOING
        // For a fresh call, the direction, the call data and the starting CallStatus are written
        // into the shared instance. For a reopened call, all of these are left as they were.
        if (!isAlreadyGoing) {
            callingInstance.isIncoming = isIncoming
            if (isIncoming) {
                callingInstance.incomingCallData = intent.getParcelableExtra<CallNotificationModel>("incomingCallData")
                // Only incoming data brings an Agora token. An outgoing call has none until the
                // server answers initCall.
                callingInstance.token = callingInstance.incomingCallData?.token
                callingInstance.callStatus = CallStatus.ANSWER
            } else {
                callingInstance.outgoingCallData = intent.getParcelableExtra<CallInfo>("outgoingCallData")
                callingInstance.callStatus = CallStatus.OUTGOING
            }
        }
        callingInstance.getRingtoneInstance(this)
        callingInstance.startBluetoothReceiver(this)
        (application as GetAssist).initWorkerThread()
        // Registers this activity with the shared instance, which hands on Agora events and timer
        // updates to it.
        callingInstance.addListener(worker()?.eventHandler(), this, this)
        mSSInstance = ScreenShare.getInstance()
        mSSInstance?.setListener(ScreenShareStateListener(this))

        // An audio call switched to video: each member gets a view of their video.
        if (isAlreadyGoing && isVideoCall) callingInstance.userItemList.filter { it.surfaceView == null }.forEach {
            // Members who joined while the call was audio-only have no surface yet. Each one gets
            // a renderer bound to its uid, so the adapters can show their video.
            it.surfaceView = RtcEngine.CreateRendererView(applicationContext)
            rtcEngine()?.setupRemoteVideo(VideoCanvas(it.surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, it.memberId))
        }
        // Listeners, views and the bus are set up before the user details are requested, so the UI
        // exists when startCall runs.
        registerSocketListeners()
        setUpViews()
        subscribeForEventBus()

        // Only a success with data starts the call. loggedInUserid comes from parsing the user id
        // string, so "15" gives 15 and a non-number gives 0.
        callingViewModel.userLiveData.observe(this, Observer {
            if (it?.status == ResourceState.SUCCESS && it.data != null) {
                loggedUser = it.data
                loggedInUserid = it.data?.userId?.toIntOrNull() ?: 0
                callingInstance.loggedUser = it.data
                startCall()
            }
        })
        callingViewModel.getUserDetails()

        // A switch request carried in the intent is parsed as JSON and shown at once. A malformed
        // string makes JSONObject throw.
        intent.getStringExtra("requestForSwitch")?.let { showSwitchCallRequest(JSONObject(it)) }
    }

    private fun registerSocketListeners() {
        // Listeners go on before a possible connect below, so no event is missed between
        // connecting and registering.
        socketManager.registerBaseSocketListeners(OnlineUserSocketListener(this))
        socketManager.mSocket?.on("initCallSuccess", onInitSuccess)
        socketManager.mSocket?.on("updateCallGroupUserStatusSuccess", onCallStatusUpdate)
        socketManager.mSocket?.on("getCallGroupMemberCountSuccess", onMemberCountUpdate)
        socketManager.mSocket?.on("shareScreenSuccess", onScreenShared)
        socketManager.mSocket?.on("switchCallTypeSuccess", onSwitchCallGetRequest)
        socketManager.mSocket?.on("switchCallTypeCancelSuccess", onSwitchCallRequestCanceled)
        socketManager.mSocket?.on("switchCallTypeConfirmationSuccess", onSwitchCallConfirmation)
        // Connects only when no connection is up, and does so after the handlers are already
        // attached.
        if (!socketManager.isConnected()) {
            socketManager.setupSocket()
        }
    }

    /**
     * Called from changeCallType, doFinish and onDestroy, so it can run more than once in one
     * lifetime.
     */
    private fun unregisterSocketListeners() {
        socketManager.mSocket?.off("initCallSuccess", onInitSuccess)
        socketManager.mSocket?.off("updateCallGroupUserStatusSuccess", onCallStatusUpdate)
        socketManager.mSocket?.off("getCallGroupMemberCountSuccess", onMemberCountUpdate)
        socketManager.mSocket?.off("shareScreenSuccess", onScreenShared)
        socketManager.mSocket?.off("switchCallTypeSuccess", onSwitchCallGetRequest)
        socketManager.mSocket?.off("switchCallTypeCancelSuccess", onSwitchCallRequestCanceled)
        socketManager.mSocket?.off("switchCallTypeConfirmationSuccess", onSwitchCallConfirmation)
        socketManager.mSocket?.off("muteAudioSuccess", muteAudioStatus)
    }

    private fun setUpViews() {
        // Each of the three layouts is fetched once. Which one is visible depends on the call
        // type, and the screen-share layout starts hidden.
        val audio = bindView?.audioLayout
        val video = bindView?.videoLayout
        val share = bindView?.screenShareLayout
        if (isVideoCall) {
            audio?.root?.gone()
            video?.root?.visible()
        } else {
            video?.root?.gone()
            audio?.root?.visible()
            // For the audio label, this finds the first member whose id (as a string) differs from
            // the outgoing call's createdBy. Its name is used when the outgoing call has no group
            // name.
            val first = callMembers().firstOrNull { it.memberId.toString() != callingInstance.outgoingCallData?.createdBy }
            audio?.userNameTextView?.text = if (callingInstance.isIncoming) {
                callingInstance.incomingCallData?.callerName
            } else {
                callingInstance.outgoingCallData?.groupInfo?.groupName ?: first?.memberName
            }
            // The rings run until the first remote member joins; onUserJoined stops them.
            audio?.ripperBackground?.startRippleAnimation()
        }
        share?.root?.gone()
        updateParticipants()

        audio?.muteIconTextView?.setOnClickListener { toggleMute() }
        audio?.speakerIconTextView?.setOnClickListener { switchSpeakerByUser() }
        audio?.videoIconTextView?.setOnClickListener {
            // Opens the dialog that asks the other side to switch to video.
            switchRequestDialog = GaDialog.Builder(this, SwitchToVideoDialogConfig(this)).build()
            switchRequestDialog?.show()
        }
        audio?.screenShareIconTextView?.setOnClickListener { startScreenShare() }
        audio?.stopScreenSharingButtonScreenShare?.setOnClickListener { stopScreenShare(false) }
        audio?.endCallButton?.setOnClickListener { endCall() }

        video?.muteUnmuteTextView?.setOnClickListener { toggleMute() }
        video?.speakerTextView?.setOnClickListener { switchSpeakerByUser() }
        video?.videoToggleTextView?.setOnClickListener { toggleVideo() }
        video?.switchCameraTextView?.setOnClickListener {
            // Flips the camera in the engine and records which camera faces the user in the shared
            // state, so a reopened screen knows it.
            rtcEngine()?.switchCamera()
            callingInstance.isFrontCamera = !callingInstance.isFrontCamera
        }
        video?.switchVideoTextView?.setOnClickListener { onClickSwitchVideoLayout(it) }
        video?.screenShareTextView?.setOnClickListener { startScreenShare() }
        video?.stopScreenSharingButton?.setOnClickListener { stopScreenShare(false) }
        video?.endCallTextView?.setOnClickListener { endCall() }

        share?.muteUnmuteTextViewScreenShare?.setOnClickListener { toggleMute() }
        share?.speakerTextViewScreenShare?.setOnClickListener { switchSpeakerByUser() }
        share?.endCallTextViewScreenShare?.setOnClickListener { endCall() }

        // Both adapters are given the same userItemList instance. Every add, remove or swap is
        // therefore seen by both, and both have to be notified.
        liveRoomGridAdapter = LiveRoomGridAdapter(this, callingInstance.userItemList, this)
        liveRoomHorizontalAdapter = LiveRoomHorizontalAdapter(this, callingInstance.userItemList, this)
        // The grid shows two members per row.
        video?.videoUserGridRecyclerView?.layoutManager = GridLayoutManager(this, 2)
        video?.videoUserGridRecyclerView?.adapter = liveRoomGridAdapter
        video?.videoHorizontalRecyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        video?.videoHorizontalRecyclerView?.adapter = liveRoomHorizontalAdapter
        // showVideoMode returns at once for audio calls, so this only arranges the video layout.
        showVideoMode()
        updateButtonsUI()
    }

    /**
     * First start of the call: an answered call joins at once with the token it came with; an
     * outgoing call asks the server for channel and token (answered by initCallSuccess). A screen
     * reopened on a running call only redraws.
     */
    private fun startCall() {
        // The flag is set before anything else. If a channel or call data is missing below, the
        // call is still not attempted a second time.
        if (callStarted) return
        callStarted = true
        if (isVideoCall) {
            rtcEngine()?.enableVideo()
            // Uses the fourth entry of both the dimensions table and the frame-rate table for
            // every video call.
            rtcEngine()?.setVideoEncoderConfiguration(
                configVideo(CallingConstants.VIDEO_DIMENSIONS[3], CallingConstants.VIDEO_FPS[3])
            )
        }
        // On a reopened call, the channel is already joined. Only the big view is drawn again, and
        // nothing is emitted.
        if (isAlreadyGoing) {
            callingInstance.userBigView?.let { updateVideoCallStatus(it) }
            refreshBigView()
            return
        }
        if (isVideoCall) {
            // The local camera preview becomes the first big view. onUserJoined later moves it to
            // the strip when the first remote member arrives.
            val surface = RtcEngine.CreateRendererView(applicationContext)
            rtcEngine()?.setupLocalVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0))
            rtcEngine()?.startPreview()
            callingInstance.userBigView = CallingUser(
                loggedUser?.memberName, loggedUser?.profileImageUrl, loggedInUserid, null, loggedUser?.role
            ).apply { surfaceView = surface }
            refreshBigView()
        }
        // Answering and rejoining both enter directly: joinCallGroup goes on the socket, then the
        // Agora channel is joined with the stored token, or an empty string if there is none.
        if (callingInstance.isIncoming || joinExisting) {
            val channel = channelName ?: return
            // joinedIdArray is what endCall counts to decide whether the call ends for everyone.
            callingInstance.joinedIdArray.add(loggedInUserid)
            val join = JSONObject()
            join.put("memberId", loggedUser?.userId)
            join.put("channel", channel)
            socketManager.mSocket?.emit("joinCallGroup", join)
            worker()?.joinChannel(callingInstance.token ?: "", channel, loggedInUserid)
        } else {
            // An outgoing call sends initCall with the call data and the list of member ids.
            // Without outgoing data it returns and does nothing.
            val data = callingInstance.outgoingCallData ?: return
            val init = JSONObject()
            init.put("memberId", loggedUser?.userId)
            init.put("memberName", loggedUser?.memberName)
            init.put("memberProfileImage", loggedUser?.profileImageUrl)
            init.put("memberRole", loggedUser?.role)
            init.put("channel", data.channel)
            init.put("callType", data.callType)
            init.put("callCategory", data.callCategory)
            init.put("groupId", data.groupInfo?.groupId)
            val members = JSONArray()
            data.memberList?.forEach { members.put(it.memberId) }
            init.put("memberList", members)
            socketManager.mSocket?.emit("initCall", init)
        }
    }

    /**
     * The engine and config are reached through the application's worker thread. Both are null
     * after deInitWorkerThread.
     */
    fun worker(): WorkerThread? = (application as GetAssist).workerThread

    fun rtcEngine(): RtcEngine? = worker()?.rtcEngine

    private fun config(): EngineConfig? = worker()?.engineConfig

    fun configVideo(
        dimensions: VideoEncoderConfiguration.VideoDimensions,
        rate: VideoEncoderConfiguration.FRAME_RATE
    ): VideoEncoderConfiguration {
        // Uses the standard bitrate and a fixed portrait orientation for the given size and frame
        // rate.
        return VideoEncoderConfiguration(
            dimensions, rate, VideoEncoderConfiguration.STANDARD_BITRATE,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
    }

    /**
     * Applies the speaker choice to both the engine and the shared state. In an audio call,
     * turning the speaker on stops the proximity handling and turning it off starts it.
     */
    fun switchSpeaker(flag: Boolean) {
        rtcEngine()?.setEnableSpeakerphone(flag)
        callingInstance.switchSpeaker(flag, false)
        if (isAudioCall) {
            RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, if (flag) AppConstants.STOP_PROXYMITY else AppConstants.START_PROXIMITY)
        }
        updateButtonsUI()
    }

    private fun switchSpeakerByUser() {
        // with a Bluetooth headset the user picks the route in the audio routing sheet
        if (callingInstance.isWirelessHeadphonePlugged()) {
            AudioRoutingBottomSheetDialog.newInstance(callingInstance.speakerState.ordinal).show(supportFragmentManager, "AudioRoutingBottomSheetDialog")
            return
        }
        // Without a Bluetooth headset, the speaker state just flips between on and off.
        callingInstance.isSpeakerphoneEnabled = !callingInstance.isSpeakerphoneEnabled
        switchSpeaker(callingInstance.isSpeakerphoneEnabled)
    }

    override fun onClickAudioRouting(type: AudioRoutingBottomSheetDialog.AudioEnum?) {
        // A null choice returns before anything changes. Only SPEAKER turns the loudspeaker on;
        // any other route leaves it off.
        callingInstance.speakerState = type ?: return
        callingInstance.isSpeakerphoneEnabled = type == AudioRoutingBottomSheetDialog.AudioEnum.SPEAKER
        switchSpeaker(callingInstance.isSpeakerphoneEnabled)
    }

    private fun toggleMute() {
        // The new mute state is applied locally first, then sent as muteAudio, so the others learn
        // the state that is now in effect.
        callingInstance.mAudioMuted = !callingInstance.mAudioMuted
        rtcEngine()?.muteLocalAudioStream(callingInstance.mAudioMuted)
        val mute = JSONObject()
        mute.put("memberId", loggedUser?.userId)
        mute.put("channel", channelName)
        mute.put("isMute", callingInstance.mAudioMuted)
        socketManager.mSocket?.emit("muteAudio", mute)
        updateButtonsUI()
    }

    private fun toggleVideo() {
        callingInstance.mVideoMuted = !callingInstance.mVideoMuted
        rtcEngine()?.muteLocalVideoStream(callingInstance.mVideoMuted)
        // The big-view flag and label change only when the big view shows the local user. The
        // strip items read muteVideo themselves.
        if (callingInstance.userBigView?.memberId == loggedInUserid) {
            callingInstance.userBigView?.muteVideo = callingInstance.mVideoMuted
            updateVideoCallStatus(callingInstance.userBigView)
        }
        updateButtonsUI()
    }

    /**
     * Shows the mute, speaker and video buttons in their current state (dimmed when off).
     */
    fun updateButtonsUI() {
        // An active toggle is full opacity and an inactive one is 0.5. For example, when muted,
        // both mute buttons show at 1 and an unused speaker shows at 0.5.
        val muteAlpha = if (callingInstance.mAudioMuted) 1f else 0.5f
        val speakerAlpha = if (callingInstance.isSpeakerphoneEnabled) 1f else 0.5f
        bindView?.audioLayout?.muteIconTextView?.alpha = muteAlpha
        bindView?.audioLayout?.speakerIconTextView?.alpha = speakerAlpha
        bindView?.videoLayout?.muteUnmuteTextView?.alpha = muteAlpha
        bindView?.videoLayout?.speakerTextView?.alpha = speakerAlpha
        bindView?.videoLayout?.videoToggleTextView?.alpha = if (callingInstance.mVideoMuted) 1f else 0.5f
        bindView?.screenShareLayout?.muteUnmuteTextViewScreenShare?.alpha = muteAlpha
        bindView?.screenShareLayout?.speakerTextViewScreenShare?.alpha = speakerAlpha
    }

    private fun updateParticipants() {
        // Uses the larger of the members who have joined and the members who are expected. For
        // example, 2 joined out of 4 invited shows "4 Participants".
        val count = maxOf(callingInstance.userItemList.size, callMembers().size)
        val text = "$count Participants"
        if (isGroupCall()) {
            bindView?.audioLayout?.joinedUserTextView?.visible()
            bindView?.audioLayout?.joinedUserTextView?.text = text
            bindView?.screenShareLayout?.joinedUserTextViewScreenShare?.text = text
        } else {
            bindView?.audioLayout?.joinedUserTextView?.gone()
        }
    }

    fun isExistUid(uid: Int): Boolean {
        // The big view's member is not in userItemList in one-big mode, so both places have to be
        // checked.
        return callingInstance.userBigView?.memberId == uid ||
                callingInstance.userItemList.any { it.memberId == uid }
    }

    /**
     * Redraws the big view's label and placeholder for its user's video state.
     */
    fun updateVideoCallStatus(user: CallingUser?) {
        val video = bindView?.videoLayout ?: return
        if (user == null) return
        video.bigViewUserName?.text = user.memberName
        // With video muted, the placeholder image shows and the surface container is hidden.
        // Otherwise the reverse.
        if (user.muteVideo) {
            video.bigviewImageView?.visible()
            bindView?.bigSurfaceView?.gone()
        } else {
            video.bigviewImageView?.gone()
            bindView?.bigSurfaceView?.visible()
        }
        // Cleared when not muted. onUpdateTime then fills the same text with the call time.
        video.callStatusText?.text = if (user.muteAudio) getString(R.string.call_muted) else ""
    }

    private fun refreshBigView() {
        val user = callingInstance.userBigView ?: return
        // Both the user and the container must exist. Otherwise nothing is redrawn.
        val container = bindView?.bigSurfaceView ?: return
        container.removeAllViews()
        // A view can have only one parent, so the surface is taken out of its old container, such
        // as a strip item, before addView. Otherwise addView would throw.
        user.surfaceView?.let { surface ->
            (surface.parent as? android.view.ViewGroup)?.removeView(surface)
            container.addView(surface)
        }
        updateVideoCallStatus(user)
    }

    private fun showVideoMode() {
        val video = bindView?.videoLayout ?: return
        if (!isVideoCall) return
        // In grid mode, everyone, including the big view's member, is in the grid, and the big
        // surface is hidden.
        if (callingInstance.stateMode == callingInstance.MODE_GRID) {
            video.videoUserGridRecyclerView?.visible()
            video.videoHorizontalRecyclerView?.gone()
            bindView?.bigSurfaceView?.gone()
        } else {
            video.videoUserGridRecyclerView?.gone()
            video.videoHorizontalRecyclerView?.visible()
            bindView?.bigSurfaceView?.visible()
            refreshBigView()
        }
    }

    /**
     * Switches between one big view with a strip of the others and a grid of everyone.
     */
    fun onClickSwitchVideoLayout(view: View?) {
        // Going to one-big takes the big view's member out of the list. Going to grid puts them
        // back at the front, unless they are already there.
        if (callingInstance.stateMode == callingInstance.MODE_GRID) {
            callingInstance.userBigView?.let { callingInstance.userItemList.remove(it) }
            callingInstance.stateMode = callingInstance.MODE_ONE_BIG
        } else {
            callingInstance.userBigView?.let {
                if (!callingInstance.userItemList.contains(it)) callingInstance.userItemList.add(0, it)
            }
            callingInstance.stateMode = callingInstance.MODE_GRID
        }
        liveRoomGridAdapter?.notifyDataSetChanged()
        liveRoomHorizontalAdapter?.notifyDataSetChanged()
        showVideoMode()
    }

    /**
     * Puts the member at index into the big view and the big view's member in their place.
     */
    fun swapUserRefreshBigView(index: Int) {
        // Ignores indexes out of range, including -1 from an indexOf miss.
        if (index < 0 || index >= callingInstance.userItemList.size) return
        val chosen = callingInstance.userItemList[index]
        val previous = callingInstance.userBigView
        if (previous != null) {
            // The member leaving the big view is flagged and takes the chosen member's slot, so
            // the list length stays the same.
            previous.removeSurface = true
            callingInstance.userItemList[index] = previous
        } else {
            // With no big view, the chosen member is simply taken out of the list.
            callingInstance.userItemList.removeAt(index)
        }
        callingInstance.userBigView = chosen
        liveRoomHorizontalAdapter?.notifyDataSetChanged()
        liveRoomGridAdapter?.notifyDataSetChanged()
        refreshBigView()
    }

    override fun onClickGridContent(callingUser: CallingUser) {
        if (callingInstance.stateMode == callingInstance.MODE_GRID) {
            // The layout switch runs first and removes the big view's member from the list. The
            // indexOf argument is evaluated only afterwards, so it uses the shifted positions.
            onClickSwitchVideoLayout(null)
        }
        swapUserRefreshBigView(callingInstance.userItemList.indexOf(callingUser))
    }

    override fun onSurfaceDoubleClick(position: Int) {
        swapUserRefreshBigView(position)
    }

    override fun onUpdateTime(timerString: String) {
        bindView?.audioLayout?.callDurationTextView?.text = timerString
        // The timer text replaces the big view's status only while that member is not muted;
        // otherwise the muted label stays.
        if (isVideoCall && callingInstance.userBigView?.muteAudio != true) {
            bindView?.videoLayout?.callStatusText?.text = timerString
        }
    }

    private fun startCallTimer() {
        // Runs once per call. A reopened screen finds the timer running and does not reset
        // startTime.
        if (!callingInstance.isTimerRunning) {
            callingInstance.startTime = SystemClock.uptimeMillis()
            // Posts the shared timer runnable with no delay; doFinish removes it again.
            callingInstance.customHandler.postDelayed(callingInstance.updateTimerThread, 0)
        }
    }

    // Agora callbacks, handed on by CallingSharedInstance; they arrive off the UI thread.

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Agora calls back on its own thread, so the work is posted to the UI thread.
        runOnUiThread(JoinChannelSuccessRunnable(this, uid))
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        runOnUiThread {
            startCallTimer()
            // The status is set back to ANSWER or OUTGOING according to direction as soon as a
            // remote member is present.
            callingInstance.callStatus = if (callingInstance.isIncoming) CallStatus.ANSWER else CallStatus.OUTGOING
            if (!isExistUid(uid)) {
                // The name, picture and role come from the call's member list. A uid missing from
                // that list gives a user with only its uid.
                val known = callMembers().firstOrNull { it.memberId == uid }
                val user = CallingUser(known?.memberName, known?.memberProfileImage, uid, null, known?.memberRole)
                if (isVideoCall) {
                    val surface = RtcEngine.CreateRendererView(applicationContext)
                    rtcEngine()?.setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    user.surfaceView = surface
                    val big = callingInstance.userBigView
                    // The swap happens only when the local preview is in the big view and the
                    // layout is one-big. In grid mode, or once a remote member holds the big view,
                    // new members go to the end of the list.
                    if (big != null && big.memberId == loggedInUserid && callingInstance.stateMode == callingInstance.MODE_ONE_BIG) {
                        // The first remote member takes the big view and the local preview moves
                        // to the strip.
                        big.removeSurface = true
                        callingInstance.userItemList.add(big)
                        callingInstance.userBigView = user
                        refreshBigView()
                    } else {
                        callingInstance.userItemList.add(user)
                    }
                } else {
                    callingInstance.userItemList.add(user)
                    // In audio calls, a bus event tells the participant list that this uid has
                    // arrived.
                    RxBus.publish(RxBus.EVENT_BUS_AUIDO_STATE_CHANGED, AudioState().apply { memberId = uid })
                }
                liveRoomHorizontalAdapter?.notifyDataSetChanged()
                liveRoomGridAdapter?.notifyDataSetChanged()
            }
            // Stopped on every join. Once any remote member is in, no rings are drawn.
            bindView?.audioLayout?.ripperBackground?.stopRippleAnimation()
            updateParticipants()
        }
    }

    override fun onUserOffline(uid: Int, reason: Int, type: Int, position: Int) {
        runOnUiThread {
            // Video redraws the big view only when the member who left was in it, and otherwise
            // just refreshes the lists. Audio announces the removal on the bus.
            if (isVideoCall) {
                if (type == callingInstance.BIG_VIEW) {
                    refreshBigView()
                }
                liveRoomHorizontalAdapter?.notifyDataSetChanged()
                liveRoomGridAdapter?.notifyDataSetChanged()
            } else {
                RxBus.publish(RxBus.EVENT_BUS_AUIDO_STATE_CHANGED, AudioState().apply {
                    memberId = uid
                    isRemoved = true
                })
            }
            updateParticipants()
            // Alone in the channel: the call is over.
            val others = callingInstance.userItemList.count { it.memberId != loggedInUserid } +
                    (if (callingInstance.userBigView != null && callingInstance.userBigView?.memberId != loggedInUserid) 1 else 0)
            // Counts remote members in the list plus a remote big view. For example, a list
            // holding only the local user and no big view gives 0, and the call ends. The
            // isFinishing check keeps endCall from running again for a screen that is already
            // closing.
            if (others == 0 && !isFinishing) {
                endCall()
            }
        }
    }

    override fun onExtraCallback(type: Int, vararg data: Any?) {
        Timber.d("onExtraCallback $type")
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int, position: Int) {
        // A change to a remote video state redraws only that member, like a mute change.
        onMemberMediaChanged(uid, position)
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean, position: Int) {
        onMemberMediaChanged(uid, position)
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int, position: Int) {
        runOnUiThread {
            if (isAudioCall) {
                // The mute flag comes from the member's list entry. A uid not in the list counts
                // as not muted.
                val muted = callingInstance.userItemList.firstOrNull { it.memberId == uid }?.muteAudio ?: false
                RxBus.publish(RxBus.EVENT_BUS_AUIDO_STATE_CHANGED, AudioState().apply {
                    memberId = uid
                    isMuted = muted
                })
                // In a one-to-one audio call, a single icon shows whether the other side's audio
                // is off.
                if (!isGroupCall()) bindView?.audioLayout?.noAudioIconTextView?.visibility = if (muted) View.VISIBLE else View.GONE
            }
        }
        // Runs outside the block above, but onMemberMediaChanged posts its own work to the UI
        // thread.
        onMemberMediaChanged(uid, position)
    }

    private fun onMemberMediaChanged(uid: Int, position: Int) {
        runOnUiThread {
            if (callingInstance.userBigView?.memberId == uid) {
                updateVideoCallStatus(callingInstance.userBigView)
            }
            // A negative position means the member is not in the list, for example because they
            // are in the big view. Only the big view is then redrawn.
            if (position >= 0) {
                liveRoomHorizontalAdapter?.notifyItemChanged(position)
                liveRoomGridAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo?>?, totalVolume: Int) {
    }

    override fun onAudioRouteChanged(routing: Int) {
        // Stores the route so the shared state knows where audio is going.
        callingInstance.audioRouting = routing
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        runOnUiThread {
            callingInstance.userItemList.forEachIndexed { index, user ->
                if (user.memberId == uid && user.networkQuality != txQuality) {
                    user.networkQuality = txQuality
                    liveRoomHorizontalAdapter?.notifyItemChanged(index)
                    liveRoomGridAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
    }

    override fun onChangeBluetoothStatus(isConnected: Boolean) {
        // A headset connecting or disconnecting re-applies the current speaker choice, which also
        // refreshes the proximity handling and the buttons.
        runOnUiThread { switchSpeaker(callingInstance.isSpeakerphoneEnabled) }
    }

    // Screen share

    private fun startScreenShare() {
        // Only one member can share at a time. While another shares, an error shows and nothing
        // starts.
        if (callingInstance.otherSharingScreen) {
            snack().error(getString(R.string.screen_share_busy))
            return
        }
        // Starts sharing with the call's token, channel and local uid.
        mSSInstance?.start(applicationContext, callingInstance.token, channelName, loggedInUserid)
    }

    private fun stopScreenShare(isEnd: Boolean) {
        // Returns early when not sharing, which also makes the call from doFinish harmless.
        if (!callingInstance.isScreenSharingOn) return
        callingInstance.isScreenSharingOn = false
        // Brings the local video back to the mute state the user had chosen.
        rtcEngine()?.muteLocalVideoStream(callingInstance.mVideoMuted)
        val stop = JSONObject()
        stop.put("memberId", loggedUser?.userId)
        stop.put("channel", channelName)
        stop.put("action", "STOP")
        socketManager.mSocket?.emit("shareScreen", stop)
        // The bus receives whichever call data is active, incoming or outgoing.
        val data: Any? = if (callingInstance.isIncoming) callingInstance.incomingCallData else callingInstance.outgoingCallData
        data?.let { RxBus.publish(RxBus.EVENT_BUS_STOP_SCREEN_SHARE, it) }
        mSSInstance?.stop(applicationContext)
        // On a normal stop in a video call, the camera video is turned back on. When ending the
        // call (isEnd) this is skipped.
        if (!isEnd && isVideoCall) rtcEngine()?.enableVideo()
        toggleScreenShareUIRequester()
    }

    /**
     * Shows or hides the "you are sharing your screen" bar of the layout in use.
     */
    fun toggleScreenShareUIRequester() {
        val sharing = callingInstance.isScreenSharingOn
        bindView?.audioLayout?.screenShareActiveLayout?.visibility = if (sharing) View.VISIBLE else View.GONE
        bindView?.videoLayout?.screenShareActiveLayout?.visibility = if (sharing) View.VISIBLE else View.GONE
        // The video toggle is disabled while this side shares and enabled again afterwards.
        bindView?.videoLayout?.videoToggleTextView?.isEnabled = !sharing
    }

    /**
     * Video call: while another member shares, this side can neither share nor turn its video off.
     */
    fun toggleScreenShareForIncoming() {
        val other = callingInstance.otherSharingScreen
        bindView?.videoLayout?.screenShareTextView?.isEnabled = !other
        bindView?.videoLayout?.videoToggleTextView?.isEnabled = !other
    }

    /**
     * Audio call: the shared screen takes the big surface with the small screen-share controls;
     * when sharing stops the audio layout comes back.
     */
    fun manageReceiverScreenShareUI() {
        if (callingInstance.otherSharingScreen) {
            bindView?.audioLayout?.root?.gone()
            bindView?.bigSurfaceView?.visible()
            bindView?.screenShareLayout?.root?.visible()
        } else {
            bindView?.bigSurfaceView?.removeAllViews()
            bindView?.bigSurfaceView?.gone()
            bindView?.screenShareLayout?.root?.gone()
            bindView?.audioLayout?.root?.visible()
            // Video was only needed to show the shared screen, so it is turned off again when the
            // audio layout returns.
            rtcEngine()?.disableVideo()
        }
        updateParticipants()
    }

    fun addBigViewForScreenShare(uid: Int) {
        val surface = RtcEngine.CreateRendererView(applicationContext)
        // FIT shows the whole shared screen without cropping, while member cameras use HIDDEN.
        rtcEngine()?.setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid))
        bindView?.bigSurfaceView?.removeAllViews()
        bindView?.bigSurfaceView?.addView(surface)
    }

    // Switching an audio call to video

    fun startSwitchCallTimer() {
        // Only one countdown runs at a time. A new request first cancels the old one.
        switchCallTimer?.cancel()
        // Counts down 30 s in 1 s ticks. Only the end matters, since onTick does nothing.
        switchCallTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(30), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // No answer in time closes the request dialog and tells the user.
                switchRequestDialog?.dismiss()
                Toast.makeText(this@OngoingCallActivity, R.string.switch_no_answer, Toast.LENGTH_SHORT).show()
            }
        }.start()
    }

    fun showSwitchCallRequest(data: JSONObject) {
        // A newer request replaces a dialog that is still open.
        switchCallRequestIncomingDialog?.dismiss()
        switchCallRequestIncomingDialog = GaDialog.Builder(this, SwitchCallRequestDialogSetup(this, data)).build()
        // Not cancelable, so the user must accept or decline with the dialog's buttons.
        switchCallRequestIncomingDialog?.setCancelable(false)
        switchCallRequestIncomingDialog?.show()
    }

    /**
     * The call goes on as a video call; CallingService reopens this screen for it (bus event 9).
     */
    fun changeCallType() {
        if (callingInstance.isIncoming) {
            // The new type is written into the shared call data, so isVideoCall is true from now
            // on.
            callingInstance.incomingCallData?.callType = "VIDEO"
        } else {
            callingInstance.outgoingCallData?.callType = "VIDEO"
        }
        rtcEngine()?.enableVideo()
        // This screen stops taking socket and Agora events, so that only the reopened screen
        // handles them.
        unregisterSocketListeners()
        callingInstance.removeListener(worker()?.eventHandler())
    }

    // Ending

    /**
     * Hangs up: leaves the call group, tells the others (the call ends for all when at most two
     * were in it) and closes the call.
     */
    fun endCall() {
        // The ringtone is stopped first so it cannot keep playing after hang-up.
        callingInstance.ringtonPlayer?.stopRingtone()
        val leave = JSONObject()
        leave.put("memberId", loggedUser?.userId)
        leave.put("channel", channelName)
        socketManager.mSocket?.emit("leaveCallGroup", leave)
        val status = JSONObject()
        status.put("memberId", loggedUser?.userId)
        status.put("channel", channelName)
        status.put("memberName", loggedUser?.memberName)
        status.put("memberProfileImage", loggedUser?.profileImageUrl)
        status.put("memberRole", loggedUser?.role)
        status.put("callStatus", CallStatus.END.name)
        // Asks for the call to end for everyone when at most two members joined. For example, the
        // local user and one other give a size of 2, so true.
        status.put("isCallEnded", callingInstance.joinedIdArray.size <= 2)
        // The elapsed time from the shared timer.
        status.put("callDuration", callingInstance.timeInMilliseconds)
        socketManager.mSocket?.emit("updateCallGroupUserStatus", status)
        // Releases everything after both events are emitted.
        doFinish()
    }

    /**
     * Releases the call: timers, screen share, channel, audio route, shared state, socket
     * listeners, the calling service and the engine; then closes the screen.
     */
    fun doFinish() {
        // The call is marked inactive before teardown starts.
        AppConstants.isCallingActive = AppConstants.INACTIVE_CALL
        callingInstance.customHandler.removeCallbacks(callingInstance.updateTimerThread)
        callingInstance.countDownTimer?.cancel()
        switchCallTimer?.cancel()
        // Runs before the shared state is reset, because it reads the sharing flag, the channel
        // and the call data.
        stopScreenShare(true)
        // The channel name is read here while the config and call data still exist. Once
        // resetInstance has run, it could no longer be found.
        channelName?.let { worker()?.leaveChannel(it) }
        callingInstance.switchSpeaker(false, true)
        callingInstance.stopBluetoothReceiver(this)
        callingInstance.removeListener(worker()?.eventHandler())
        // The shared state is cleared only after everything that reads it above has run.
        callingInstance.resetInstance()
        unregisterSocketListeners()
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.STOP_PROXYMITY)
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.CANCEL_INCOMING_NOTIFICATION)
        RxBus.publish(RxBus.EVENT_BUS_END_ONGOING_CALL, AppConstants.ACTION_END_ONGOGING_CALL)
        // The bus subscription made in subscribeForEventBus is dropped, so no more bus events
        // reach this screen.
        RxBus.unregister(this)
        stopService(Intent(this, CallingService::class.java))
        (application as GetAssist).deInitWorkerThread()
        RtcEngine.destroy()
        Toast.makeText(this, R.string.call_ended, Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun subscribeForEventBus() {
        // Channel 4 carries the notification actions: hang up, end call, stop sharing; a phone
        // call during an answered incoming call (calling state INCOMING) sends decline.
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_CALL, this, Consumer {
            when (it) {
                // Hang up, end-call and decline all go through endCall, so the leave events are
                // always sent before teardown.
                AppConstants.NOTIFICATION_ACTION_HANG_UP, AppConstants.ACTION_END_ONGOGING_CALL,
                AppConstants.NOTIFICATION_ACTION_DECLINE -> endCall()
                // Stopping from the notification counts as a normal stop, so video comes back in a
                // video call.
                AppConstants.STOP_SCREEN_SHARING -> stopScreenShare(false)
            }
        }, Consumer { })
    }

    override fun onStart() {
        super.onStart()
        // Tells the application while this screen is in the foreground and when it leaves, through
        // onStop.
        GetAssist.phoneCallActivityResumed()
    }

    override fun onStop() {
        super.onStop()
        GetAssist.phoneCallActivityPaused()
    }

    /**
     * Back leaves the call running; the chat list shows it as ongoing.
     */
    override fun onBackPressed() {
        // Moving the task to the back keeps the activity and the call alive instead of finishing
        // them.
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        // Undoes the socket, Agora and bus registrations even when the screen is destroyed without
        // going through doFinish.
        unregisterSocketListeners()
        callingInstance.removeListener(worker()?.eventHandler())
        RxBus.unregister(this)
        super.onDestroy()
    }
}

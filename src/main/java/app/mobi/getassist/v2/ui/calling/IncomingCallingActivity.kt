/*
 * Shows a full-screen incoming call screen where the user slides to answer or decline, and reports
 * that choice to the call group over the socket. onCreate wakes the screen over the lock screen,
 * connects the socket or announces the user online, attaches two socket listeners and then asks
 * for microphone and camera permissions. Slider wiring, the user observer, UI filling and the
 * event bus subscription all run only after that permission check completes, whether or not
 * anything was granted. Loading the user's details triggers joinCallGroup. Answering, declining, a
 * notification action or a remote status update each stop the ringtone and close the screen;
 * answering also opens the ongoing call screen.
 */
package app.mobi.getassist.v2.ui.calling

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Explode
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.mobi.getassist.GetAssist
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityIncomingCallBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.SocketManager.BaseSocketListeners
import app.mobi.getassist.v2.util.calling.CallStatus
import app.mobi.getassist.v2.util.calling.CallingService
import app.mobi.getassist.v2.util.calling.RingtonePlayer
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import io.reactivex.functions.Consumer
import io.socket.emitter.Emitter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class IncomingCallingActivity : BaseActivity<ActivityIncomingCallBinding>() {
    companion object {
        /**
         * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
         * is not an Activity. The extra key here must match the one onCreate reads. Nothing here
         * sets the isAlreadyGoing extra, so onCreate sees false for intents built by this method.
         */
        fun newInstance(
            context: Context,
            callNotificationModel: CallNotificationModel?
        ): Intent {
            val intent = Intent(context, IncomingCallingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("incomingCallData", callNotificationModel)
            return intent
        }
    }

    var callNotificationModel: CallNotificationModel? = null
    /**
     * Raw screen X of the previous and current touch event for each slider. The decline slider
     * moves by the difference between its two values.
     */
    var preXAccept = 0
    var preXDecline = 0
    var newXAccept = 0
    var newXDecline = 0
    var isAlreadyGoing = false
    private val ringtonePlayer: RingtonePlayer by inject()
    private var loggedUser: User? = null
    /**
     * These flags are needed because the threshold check runs on every ACTION_MOVE once a slider
     * is past half its track. They make onAnswered and onDeclined fire only once per drag.
     */
    private var isAnswered = false
    private var isDeclined = false
    /**
     * Holds the last count from getCallGroupMemberCountSuccess and stays 0 until that event
     * arrives. Until then, declining reports isCallEnded true, and any status update takes the
     * memberCount < 2 branch of onCallStatusUpdate.
     */
    private var memberCount = 0

    override fun getLayoutId() = R.layout.activity_incoming_call

    val socketManager: SocketManager by inject()
    val callingViewModel: CallingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 27 and later use the activity methods and ask the keyguard to dismiss. Older
        // versions use the equivalent window flags. Both paths keep the screen on while ringing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // Window features must be requested before any content is added, so this block runs ahead
        // of super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.exitTransition = Explode()
        }

        super.onCreate(savedInstanceState)
        // The global call state is marked as incoming before any listener can react. doFinish
        // resets it to INACTIVE_CALL.
        AppConstants.isCallingActive = AppConstants.INCOMING
        CallingSharedInstance.getInstance().callStatus=CallStatus.INCOMING
        Timber.d("onCreate ${IncomingCallingActivity::class.java.simpleName}")
        // This stays null if the intent lacks the extra. fillData and the participant click
        // handler then fail on their non-null assertions of callInfo.
        callNotificationModel = intent.getParcelableExtra("incomingCallData")
        isAlreadyGoing = intent.getBooleanExtra("isAlreadyGoing", false)
        getBindView()?.ripperBackground?.startRippleAnimation()
        // onConnect re-announces the user on every socket connect. Its fields come from loggedUser
        // as it stands at that moment, and setObserver only fills it once the user details load.
        socketManager.registerBaseSocketListeners(object : BaseSocketListeners {
            override fun onConnect(data: JSONObject?) {
                val jsonObject = JSONObject()
                jsonObject.put("memberId", loggedUser?.userId)
                jsonObject.put("memberName", loggedUser?.memberName)
                jsonObject.put("memberProfileImage", loggedUser?.profileImageUrl)
                jsonObject.put("memberRole", loggedUser?.role)
                socketManager.mSocket?.emit("onlineUser", jsonObject)
            }

            override fun onConnectError(data: JSONObject?) {
                // Socket callbacks arrive off the main thread, so the snackbar is posted to the UI
                // thread.
                runOnUiThread {
                    snack().error("Something went wrong")
                }
            }

            override fun onDisconnect() {
            }

        })
        // If the socket is already connected, the online announcement is sent now. Otherwise
        // setupSocket is called, and the announcement waits for onConnect above.
        val isConnected: Boolean = socketManager.isConnected()
        if (!isConnected) {
            socketManager.setupSocket()
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("memberId", loggedUser?.userId)
            jsonObject.put("memberName", loggedUser?.memberName)
            jsonObject.put("memberProfileImage", loggedUser?.profileImageUrl)
            jsonObject.put("memberRole", loggedUser?.role)
            socketManager.mSocket?.emit("onlineUser", jsonObject)
        }
        // The listeners are kept in fields because onDestroy must pass the same instances to off
        // to detach them.
        socketManager.mSocket?.on("updateCallGroupUserStatusSuccess", onCallStatusUpdate)
        socketManager.mSocket?.on("getCallGroupMemberCountSuccess", onMemberCountUpdate)

        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continuing without a custom rationale lets the system permission dialog
                    // appear directly.
                    token?.continuePermissionRequest()
                }

                // Setup order matters here. setObserver must be in place before getUserDetails so
                // the result reaches the observer. Worker thread initialisation is paired with
                // deInitWorkerThread in doFinish.
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    (application as GetAssist).initWorkerThread()
                    setListeners()
                    setObserver()
                    callingViewModel.getUserDetails()
                    // fillData asserts callInfo is non-null, so an intent without call info fails
                    // at this point.
                    fillData()
                    subscribeForEventBus()
                }

            }).check()
        // Both GROUP and COMMUNITY set the group flag. fillData, however, shows the participant
        // count only for GROUP.
        if (callNotificationModel?.callCategory == "GROUP" || callNotificationModel?.callCategory == "COMMUNITY") {
            AppConstants.isGroupCall = 1
        } else {
            AppConstants.isGroupCall = 0
        }
    }


    /**
     * On SUCCESS the user is stored and the member joins the call's channel with joinCallGroup.
     * Every other state is ignored. Until this runs, payloads sent by this screen carry no user
     * fields.
     */
    private fun setObserver() {
        callingViewModel.userLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    loggedUser = it.data
                    val jsonObjectJoin = JSONObject()
                    jsonObjectJoin.put("memberId", loggedUser?.userId)
                    jsonObjectJoin.put("channel", callNotificationModel?.channel)
                    socketManager.mSocket?.emit("joinCallGroup", jsonObjectJoin)
                }
                else -> {
                }
            }
        })
    }

    fun setListeners() {
        // Dragging the decline slider widens it; the call is declined once it spans half the track
        getBindView()?.acceptDeclineLayout1?.slideView?.setOnTouchListener { view, event ->
            if (view != null) {
                // Raw screen coordinates are used so the measured delta does not shift as the
                // slider itself is resized under the finger.
                newXDecline = event.rawX.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stops the parent from taking over the gesture while the slider is being
                        // dragged.
                        view.parent
                            .requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        view.parent
                            .requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // For example, a previous X of 100 and a new X of 130 give an offset of
                        // 30. The slider widens by 30 and the decline button shifts right by 30.
                        // Negative offsets are ignored, so dragging back never shrinks it, and
                        // growth stops before the slider reaches declineLayout's width.
                        val offset = newXDecline - preXDecline
                        val newLeft = getBindView()?.acceptDeclineLayout1?.declineButton?.left?.plus(
                            newXDecline - preXDecline
                        )
                        if (offset >= 0 && view.width + offset <
                            getBindView()?.acceptDeclineLayout1?.declineLayout?.width!!
                        ) {
                            view.layout(0, 0, view.width + offset, view.height)
                            getBindView()?.acceptDeclineLayout1?.declineButton?.layout(
                                newLeft!!,
                                0,
                                newLeft + getBindView()?.acceptDeclineLayout1?.declineButton?.width!!,
                                view.height
                            )
                        }

                        // With a declineLayout 600 wide, the decline fires once slideView is at
                        // least 300 wide. The check runs on every move event, even when the width
                        // did not change.
                        if ((getBindView()?.acceptDeclineLayout1?.declineLayout?.width!! / 2) <= view.width && !isDeclined) {
                            onDeclined()
                        }
                    }
                }
                // This runs for every action, including ACTION_DOWN, so the first move is measured
                // from the touch-down point.
                preXDecline = newXDecline
            }
            return@setOnTouchListener true
        }
        // Dragging the answer button grows it leftwards; the call is answered once it spans half the track
        getBindView()?.acceptDeclineLayout1?.answerButton?.setOnTouchListener { view, event ->
            if (view != null) {
                newXAccept = event.rawX.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.parent
                            .requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        view.parent
                            .requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_MOVE -> {

                        // The offset becomes the new left edge. For example, with answerLayout 500
                        // wide and the finger at raw X 700, the left edge moves to 200, but only
                        // if the current left is greater than 200. The button therefore only grows
                        // leftwards.
                        val offset = newXAccept -
                                getBindView()?.acceptDeclineLayout1?.answerLayout?.width!!

                        if (offset >= 0 && view.left > offset) {
                            view.layout(
                                newXAccept - getBindView()?.acceptDeclineLayout1?.answerLayout?.width!!,
                                0,
                                view.right,
                                view.height
                            )
                        }
                        // The call is answered once the button is at least half as wide as
                        // answerLayout, for example 250 for a 500-wide layout.
                        if ((getBindView()?.acceptDeclineLayout1?.answerLayout?.width!! / 2) <= view.width && !isAnswered) {
                            onAnswered()
                        }
                    }
                }
                preXAccept = newXAccept
            }
            return@setOnTouchListener true
        }

        getBindView()?.joinedUserTextView?.setOnClickListener {
            // Opens the participant list with the logged user's id and callInfo, which is asserted
            // non-null.
            CallJoineeListDialog().newInstance(
                loggedUser?.userId?.toInt(),
                callNotificationModel?.callInfo!!
            ).show(
                supportFragmentManager
            )
        }
    }

    private fun fillData() {
        Glide.with(this)
            .load(callNotificationModel?.callerProfileImage)
            .dontAnimate()
            .centerCrop()
            .placeholder(
                R.drawable.avatar
            )
            .into(getBindView()?.userimageView!!)
        getBindView()?.userNameTextView?.text = callNotificationModel?.callerName
        if (callNotificationModel?.callCategory == "GROUP") {
            // The participant text is the size of callInfo, for example "3 Participants" for three
            // entries.
            getBindView()?.joinedUserTextView?.text = "${callNotificationModel?.callInfo?.size} Participants"
            getBindView()?.joinedUserTextView?.visible()
        } else {
            getBindView()?.joinedUserTextView?.gone()
        }

        // Any callType other than AUDIO is treated as video. The camera preview is then shown and
        // bound to this activity's lifecycle.
        if (callNotificationModel?.callType == "AUDIO") {
            getBindView()?.cameraView?.gone()
            getBindView()?.callingTypeTextView?.text = "GETASSIST VOICE CALL"
            getBindView()?.callingType?.text = "INCOMING VOICE CALL..."
        } else {
            getBindView()?.cameraView?.visible()
            getBindView()?.cameraView?.setLifecycleOwner(this)
            getBindView()?.callingType?.text = "INCOMING VIDEO CALL..."
            getBindView()?.callingTypeTextView?.text = "GETASSIST VIDEO CALL"
        }

        // With more than two callInfo entries the caller name drops from 18sp to 14sp.
        if (callNotificationModel?.callInfo!!.size > 2) {
            getBindView()?.userNameTextView?.setTextSize(COMPLEX_UNIT_SP, 14f)
        } else {
            getBindView()?.userNameTextView?.setTextSize(COMPLEX_UNIT_SP, 18f)
        }
    }

    /**
     * Stops the ringtone, detaches both socket listeners and ends the bus subscription. This
     * covers every finish path, including the ACTION_FINISH event, which does none of this itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        ringtonePlayer.stopRingtone()
        socketManager.mSocket?.off("updateCallGroupUserStatusSuccess", onCallStatusUpdate)
        socketManager.mSocket?.off("getCallGroupMemberCountSuccess", onMemberCountUpdate)
        RxBus.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The application object is notified when this screen becomes visible and again in onStop
        // when it is hidden.
        GetAssist.phoneCallActivityResumed()
    }

    override fun onStop() {
        super.onStop()
        GetAssist.phoneCallActivityPaused()
    }

    /**
     * Sends ANSWER with isCallEnded false, then opens the ongoing call screen and finishes. Unlike
     * doFinish, it keeps isCallingActive unchanged, leaves CallingService running and does not
     * de-initialise the worker thread.
     */
    private fun onAnswered() {
        isAnswered = true
        ringtonePlayer.stopRingtone()
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.CANCEL_INCOMING_NOTIFICATION)
        val jsonObject = JSONObject()
        jsonObject.put("memberId", loggedUser?.userId)
        jsonObject.put("channel", callNotificationModel?.channel)
        jsonObject.put("memberName", loggedUser?.memberName)
        jsonObject.put("memberProfileImage", loggedUser?.profileImageUrl)
        jsonObject.put("memberRole", loggedUser?.role)
        jsonObject.put("callStatus", CallStatus.ANSWER.name)
        jsonObject.put("isCallEnded", false)
        socketManager.mSocket?.emit("updateCallGroupUserStatus",jsonObject)
        CallingSharedInstance.getInstance().callStatus=CallStatus.ANSWER
        startActivity(
            OngoingCallActivity.newInstance(
                this,
                callNotificationModel, true
            )
        )
        finish()
    }

    /**
     * Leaves the group and then reports REJECT. isCallEnded is true when memberCount is 2 or less:
     * with 2 members, declining ends the call, while with 4 it does not.
     */
    private fun onDeclined() {
        isDeclined = true
        AppConstants.isGroupCall = 0
        CallingSharedInstance.getInstance().callStatus=CallStatus.REJECT
        val jsonObject = JSONObject()
        jsonObject.put("memberId", loggedUser?.userId)
        jsonObject.put("channel", callNotificationModel?.channel)
        socketManager.mSocket?.emit("leaveCallGroup", jsonObject)
        val jsonObjectUserStatus = JSONObject()
        jsonObjectUserStatus.put("memberId", loggedUser?.userId)
        jsonObjectUserStatus.put("channel", callNotificationModel?.channel)
        jsonObjectUserStatus.put("memberName", loggedUser?.memberName)
        jsonObjectUserStatus.put("memberProfileImage", loggedUser?.profileImageUrl)
        jsonObjectUserStatus.put("memberRole", loggedUser?.role)
        jsonObjectUserStatus.put("callStatus", CallStatus.REJECT.name)
        jsonObjectUserStatus.put("isCallEnded", (memberCount <= 2))
        socketManager.mSocket?.emit("updateCallGroupUserStatus",jsonObjectUserStatus)
        doFinish()
    }

    /**
     * Shared teardown for the decline path and the remote-end path. It clears the global call
     * state, cancels the incoming notification, stops CallingService and the worker thread, and
     * finishes.
     */
    fun doFinish() {
        ringtonePlayer.stopRingtone()
        AppConstants.isCallingActive = AppConstants.INACTIVE_CALL
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.CANCEL_INCOMING_NOTIFICATION)
        stopService(Intent(this@IncomingCallingActivity, CallingService::class.java))
        (application as GetAssist).deInitWorkerThread()
        finish()
    }

    /**
     * Notification actions arrive as Int codes, and any other payload is ignored. Errors go to an
     * empty consumer. ACTION_FINISH only stops the ringtone and finishes, sending no socket
     * message.
     */
    private fun subscribeForEventBus() {
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_CALL,
            this, Consumer {
                if (it is Int) {
                    if (it == AppConstants.NOTIFICATION_ACTION_DECLINE) {
                        onDeclined()
                    } else if (it == AppConstants.NOTIFICATION_ACTION_ANSWER) {
                        onAnswered()
                    } else if (it == AppConstants.ACTION_FINISH) {
                        Timber.d("NOTIFICATION_ACTION_FINISH $it")
                        ringtonePlayer.stopRingtone()
                        finish()
                    }
                }
            },
            Consumer {

            })
    }

    /**
     * Back does not finish the activity. It sends the user to the home screen and leaves the call
     * screen running.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Runs on the UI thread and reads data.callStatus and data.memberId, which must both be
     * present or getString throws. When this member's own id arrives with any status except
     * SAMEUSER, the screen leaves the group, replies SAMEUSER and closes. Excluding SAMEUSER keeps
     * an echo of that reply out of this branch.
     */
    private val onCallStatusUpdate = Emitter.Listener {
        this.runOnUiThread {
            if (!it.isNullOrEmpty()) {
                val data = it[0]
                if (data is JSONObject) {
                    if (data.has("data")) {
                        val jsonData = data.getJSONObject("data")
                        val callStatus = jsonData.getString("callStatus")
                        val memberId = jsonData.getString("memberId")
                        if (memberId == loggedUser?.userId && callStatus != CallStatus.SAMEUSER.name) {
                            val jsonObjectLeave = JSONObject()
                            jsonObjectLeave.put("memberId", loggedUser?.userId)
                            jsonObjectLeave.put("channel", callNotificationModel?.channel)
                            socketManager.mSocket?.emit("leaveCallGroup", jsonObjectLeave)

                            val jsonObjectUserStatus = JSONObject()
                            jsonObjectUserStatus.put("memberId", loggedUser?.userId)
                            jsonObjectUserStatus.put("channel", callNotificationModel?.channel)
                            jsonObjectUserStatus.put("callStatus", CallStatus.SAMEUSER.name)
                            socketManager.mSocket?.emit("updateCallGroupUserStatus",jsonObjectUserStatus)
                            doFinish()
                        } else if (memberCount < 2 || callStatus == CallStatus.END.name) {
                            val jsonObjectLeave = JSONObject()
                            jsonObjectLeave.put("memberId", loggedUser?.userId)
                            jsonObjectLeave.put("channel", callNotificationModel?.channel)
                            socketManager.mSocket?.emit("leaveCallGroup", jsonObjectLeave)

                            val jsonObjectUserStatus = JSONObject()
                            jsonObjectUserStatus.put("memberId", loggedUser?.userId)
                            jsonObjectUserStatus.put("channel", callNotificationModel?.channel)
                            jsonObjectUserStatus.put("memberName", loggedUser?.memberName)
                            jsonObjectUserStatus.put("memberProfileImage", loggedUser?.profileImageUrl)
                            jsonObjectUserStatus.put("memberRole", loggedUser?.role)
                            jsonObjectUserStatus.put("callStatus", CallStatus.MISS.name)
                            jsonObjectUserStatus.put("isCallEnded", true)
                            socketManager.mSocket?.emit("updateCallGroupUserStatus",jsonObjectUserStatus)

                            doFinish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the first argument's memberCount, which onDeclined and onCallStatusUpdate read. A
     * missing key makes getInt throw.
     */
    private val onMemberCountUpdate = Emitter.Listener {
        this.runOnUiThread {
            if (!it.isNullOrEmpty()) {
                val data = it[0]
                if (data is JSONObject) {
                    memberCount = data.getInt("memberCount")
                }
            }
        }
    }
}

/*
 * Holds the state of one call in a single shared object that the calling screens read and write:
 * participants, mute flags, call data, audio routing and a call-duration timer. addListener
 * registers this object with the engine's event handler. Engine callbacks then update
 * userItemList, userBigView and the mute fields, and the event goes on to the one attached
 * AGEventHandler with list positions, so the UI can redraw the matching view. A Handler-driven
 * runnable pushes formatted elapsed time to the TimerListener. A Bluetooth broadcast receiver sets
 * speakerState, which switchSpeaker reads when it picks a route, and resetInstance returns the
 * fields to their idle values between calls.
 */
package app.mobi.getassist.v2.ui.calling

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.ui.calling.AudioRoutingBottomSheetDialog.AudioEnum
import app.mobi.getassist.v2.util.calling.AGEventHandler
import app.mobi.getassist.v2.util.calling.AgoraCallingEventHandler
import app.mobi.getassist.v2.util.calling.CallStatus
import app.mobi.getassist.v2.util.calling.CallingEngineEventHandler
import app.mobi.getassist.v2.util.calling.RingtonePlayer
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import java.util.Locale
import timber.log.Timber

class CallingSharedInstance : AgoraCallingEventHandler {

    companion object {
        /**
         * Created eagerly when the class loads and shared by every caller, so its fields persist
         * across screens until resetInstance clears them.
         */
        val instance = CallingSharedInstance()

        /**
         * The getter generated for instance is also named getInstance on the JVM, so this function
         * is renamed to sharedInstance to avoid a clashing signature.
         */
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    var whoIsSharingId = 0
    var token: String? = null

    /**
     * speakerState, isFrontCamera, audioRouting, isRegistered and the RingtonePlayer object are
     * not reset here; the player is stopped but kept for reuse.
     */
    fun resetInstance() {
        memberCount = 0
        startTime = 0
        timeInMilliseconds = 0

        ringtonPlayer?.stopRingtone()
        incomingCallData = null
        outgoingCallData = null
        mAudioMuted = false
        isSpeakerphoneEnabled = false
        mVideoMuted = false
        isIncoming = false
        // The timer runnable must be removed from the old Handler before it is replaced, or the
        // old Handler would keep reposting it and calling timerListener.
        customHandler.removeCallbacks(updateTimerThread)
        customHandler = Handler()
        joinedIdArray = mutableSetOf()
        countDownTimer?.cancel()
        countDownTimer = null
        userItemList = arrayListOf()
        userBigView = null
        callStatus = CallStatus.END
        stateMode = MODE_ONE_BIG
        agoraListener = null
        timerListener = null

        loggedUser = null
        isTimerRunning = false
        isThirtyTimerRunning = false
        isScreenSharingOn = false
        otherSharingScreen = false
        token = null
        whoIsSharingId = 0
    }

    var memberCount = 0

    private var timerListener: TimerListener? = null

    var userBigView: CallingUser? = null

    /**
     * myAudioManager is refreshed from the given context on every call, and switchSpeaker and both
     * headphone checks read it. The RingtonePlayer is built only the first time; later contexts
     * don't replace it.
     */
    fun getRingtoneInstance(context: Context): RingtonePlayer? {
        myAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (ringtonPlayer == null) {
            ringtonPlayer =
                RingtonePlayer(context)
        }
        return ringtonPlayer
    }

    private var myAudioManager: AudioManager? = null
    var isSpeakerphoneEnabled = false

    /**
     * With forceStrop, the route is reset to earpiece: SCO is stopped if on, the speaker is turned
     * off and the mic is unmuted. Otherwise, when a Bluetooth SCO device is present, speakerState
     * decides and may override isEnable. For example, speakerState SPEAKER with isEnable false
     * still turns the speaker on. Without an SCO device, the speaker follows isEnable, and
     * enabling it also stops SCO.
     */
    fun switchSpeaker(
        isEnable: Boolean,
        forceStrop: Boolean
    ) {
        if (forceStrop) {
            // The !! needs myAudioManager to be set first by getRingtoneInstance; before that,
            // this line throws.
            if (myAudioManager?.isBluetoothScoOn!!) {
                myAudioManager?.isBluetoothScoOn = false
                myAudioManager?.stopBluetoothSco()
            }
            myAudioManager?.isSpeakerphoneOn = false
            myAudioManager?.isMicrophoneMute = false
        } else {
            if (isWirelessHeadphonePlugged()) {
                when (speakerState) {
                    AudioEnum.BLUETOOTH -> {
                        myAudioManager?.isSpeakerphoneOn = false
                        myAudioManager?.isBluetoothScoOn = true
                        myAudioManager?.startBluetoothSco()
                    }
                    AudioEnum.SPEAKER -> {
                        myAudioManager?.stopBluetoothSco()
                        myAudioManager?.isBluetoothScoOn = false
                        myAudioManager?.isSpeakerphoneOn = true
                    }
                    else -> {
                        myAudioManager?.stopBluetoothSco()
                        myAudioManager?.isBluetoothScoOn = false
                        myAudioManager?.isSpeakerphoneOn = isEnable
                    }
                }
            } else {
                myAudioManager?.isSpeakerphoneOn = isEnable

                if (isEnable) {
                    if (myAudioManager?.isBluetoothScoOn!!) {
                        myAudioManager?.stopBluetoothSco()
                        myAudioManager?.isBluetoothScoOn = false
                    }
                }
            }
        }
        Timber.d("switchSpeaker ${myAudioManager?.isSpeakerphoneOn.toString()}")
    }

    /**
     * Counts only wired headphones and headsets. It returns false below API 23 and when
     * myAudioManager is not yet set.
     */
    fun isHeadphonesPlugged(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioDevices = myAudioManager?.getDevices(AudioManager.GET_DEVICES_ALL)
            if (audioDevices != null) {
                for (deviceInfo in audioDevices) {
                    if (deviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only TYPE_BLUETOOTH_SCO outputs count, so a Bluetooth device without an SCO route is treated
     * as absent. It returns false below API 23.
     */
    fun isWirelessHeadphonePlugged(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioDevices = myAudioManager?.getDevices(AudioManager.GET_DEVICES_ALL)
            if (audioDevices != null) {
                for (deviceInfo in audioDevices) {
                    if (deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Reopens the screen that matches callStatus and does nothing for END or any other state. Each
     * launcher tags the intent with isAlreadyGoing and does nothing if its call data is null.
     */
    fun showActiveCallWindow(context: Context) {
        when (callStatus) {
            CallStatus.INCOMING -> launchIncomingCall(context)
            CallStatus.OUTGOING -> launchOnGoingCallWithOutGoingData(context)
            CallStatus.ANSWER -> launchOnGoingCallWithIncomingData(context)
            else -> {
                //do nothing
            }
        }
    }

    private fun launchIncomingCall(context: Context) {
        incomingCallData?.let {
            val intent =
                IncomingCallingActivity.newInstance(
                    context,
                    it
                )
            intent.putExtra("isAlreadyGoing", true)
            context.startActivity(intent)
        }
    }

    /**
     * The trailing true tells OngoingCallActivity that the data came from an incoming call;
     * NEW_TASK lets a non-activity context start it.
     */
    private fun launchOnGoingCallWithIncomingData(context: Context) {
        incomingCallData?.let {
            val intent =
                OngoingCallActivity.newInstance(
                    context,
                    it,
                    true
                )
            intent.putExtra("isAlreadyGoing", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun launchOnGoingCallWithOutGoingData(context: Context) {
        outgoingCallData?.let {
            val intent =
                OngoingCallActivity.newInstance(
                    context,
                    it,
                    false
                )
            intent.putExtra("isAlreadyGoing", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * isIncoming picks which call data supplies the type. The result is null when that side's data
     * is null.
     */
    private fun callType() = if (isIncoming)
        incomingCallData?.callType
    else
        outgoingCallData?.callType

    /**
     * Only one AGEventHandler and one TimerListener are held at a time; a second call replaces
     * both.
     */
    fun addListener(
        callingEngineEventHandler: CallingEngineEventHandler?,
        listener: AGEventHandler?,
        timeListener: TimerListener
    ) {
        this.agoraListener = listener
        callingEngineEventHandler?.addEventHandler(this)
        this.timerListener = timeListener
    }

    fun removeListener(callingEngineEventHandler: CallingEngineEventHandler?) {
        // timerListener is left in place here. It keeps receiving time updates until it is
        // replaced by addListener or cleared by resetInstance.
        this.agoraListener = null
        callingEngineEventHandler?.removeEventHandler(this)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        agoraListener?.onJoinChannelSuccess(channel, uid, elapsed)
    }

    /**
     * Removes the leaving user from the view lists and reports which slot changed. In non-video
     * calls, or in grid mode, the user's entry in userItemList is removed and reported as
     * SMALL_VIEW at its index; for example, with [A, B, C], C leaving gives position 2. In video
     * one-big mode, a leaving big-view user is reported as BIG_VIEW at position 0. Position stays
     * -1 when the uid isn't found, and the listener is still called.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        // reason 2: the user switched to the audience role
        if (reason == Constants.USER_OFFLINE_BECOME_AUDIENCE) {
            return
        }
        var type = SMALL_VIEW
        var position = -1

        // When there is no call data, callType() is null, which also takes this non-video branch.
        if (callType() != "VIDEO") {
            for ((index, value) in userItemList.withIndex()) {
                if (value.memberId == uid) {
                    position = index
                    break
                }
            }
            if (position >= 0)
                userItemList.removeAt(position)
        } else {
            if (stateMode == MODE_ONE_BIG) {
                if (userBigView != null && uid == userBigView?.memberId) {

                    // When the big-view user leaves, the first list item is promoted into the big
                    // view. If userItemList is empty, the big view is cleared.
                    position = 0
                    type = BIG_VIEW
                    userBigView = if (userItemList.isEmpty()) null else userItemList.removeAt(0)
                } else {
                    for ((index, value) in userItemList.withIndex()) {
                        if (value.memberId == uid) {
                            position = index
                            break
                        }
                    }
                    if (position >= 0)
                        userItemList.removeAt(position)
                }
            } else if (stateMode == MODE_GRID) {

                for ((index, value) in userItemList.withIndex()) {
                    if (value.memberId == uid) {
                        position = index
                        break
                    }
                }
                if (position >= 0)
                    userItemList.removeAt(position)
            }

        }

        // i ends above -1 only if joinedIdArray holds some id other than the logged user's, and
        // only then is the leaving uid removed. For example, with joinedIdArray = {loggedUserId},
        // nothing is removed.
        var i = -1
        for ((index, value) in joinedIdArray.withIndex()) {
            if (loggedUser?.userId != null && loggedUser != null && value == loggedUser?.userId?.toInt()) {
                continue
            } else {
                i = index
                break
            }
        }
        if (i > -1)
            joinedIdArray.remove(uid)
        agoraListener?.onUserOffline(uid, reason, type, position)
    }

    override fun onExtraCallback(type: Int, vararg data: Any?) {
        agoraListener?.onExtraCallback(type, data)
    }

    /**
     * Repeated join events for the same uid are dropped before anything else runs. A new join
     * cancels the countdown timer. The ringtone stops only once more than one id has joined: the
     * first join leaves size 1, the second makes it 2.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        if (joinedIdArray.contains(uid))
            return

        joinedIdArray.add(uid)
        countDownTimer?.cancel()
        countDownTimer = null
        if (joinedIdArray.size > 1)
            ringtonPlayer?.stopRingtone()
        agoraListener?.onUserJoined(uid, elapsed)
    }

    /**
     * While someone else shares their screen, video events from the sharer's uid are ignored so
     * the share view isn't marked muted. Only reasons 5 and 6 update state and reach the listener;
     * other reasons are dropped.
     */
    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        if (otherSharingScreen && whoIsSharingId == uid)
            return
        // reason 5: remote user muted, 6: remote user unmuted
        if (reason == 5 || reason == 6) {
            if (userBigView != null && userBigView?.memberId == uid)
                userBigView?.muteVideo = reason == 5

            // position ends at the last matching index in userItemList. It is -1 when only
            // userBigView matched, which tells the listener to refresh the big view.
            var position = -1
            userItemList.forEachIndexed { index, callingUser ->
                if (callingUser.memberId == uid) {
                    callingUser.muteVideo =
                        reason == 5
                    position = index
                }
            }

            agoraListener?.onRemoteVideoStateChanged(uid, state, reason, elapsed, position)
        }
    }

    /**
     * Unlike the state-change callback, every event that passes the sharer check is forwarded,
     * with muted applied directly to the big view and the list.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        if (otherSharingScreen && whoIsSharingId == uid)
            return
        var position = -1

        if (userBigView != null && userBigView?.memberId == uid)
            userBigView?.muteVideo = muted

        userItemList.forEachIndexed { index, callingUser ->
            if (callingUser.memberId == uid) {
                callingUser.muteVideo = muted
                position = index
            }
        }
        agoraListener?.onUserMuteVideo(uid, muted, position)
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        agoraListener?.onAudioVolumeIndication(speakers, totalVolume)
    }

    /**
     * Mirrors onRemoteVideoStateChanged but sets muteAudio; the sharer is skipped and only reasons
     * 5 and 6 are acted on.
     */
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        if (otherSharingScreen && whoIsSharingId == uid)
            return
        // reason 5: remote user muted, 6: remote user unmuted
        if (reason == 5 || reason == 6) {

            if (userBigView != null && userBigView?.memberId == uid)
                userBigView?.muteAudio =
                    reason == 5

            var position = -1
            userItemList.forEachIndexed { index, callingUser ->
                if (callingUser.memberId == uid) {
                    callingUser.muteAudio = reason == 5
                    position = index
                }
            }

            agoraListener?.onRemoteAudioStateChanged(uid, state, reason, elapsed, position)
        }
    }

    override fun onAudioRouteChanged(routing: Int) {
        agoraListener?.onAudioRouteChanged(routing)
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        agoraListener?.onVideoSizeChanged(uid, width, height, rotation)
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        agoraListener?.onNetworkQuality(uid, txQuality, rxQuality)
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        agoraListener?.onClientRoleChanged(oldRole, newRole)
    }

    /**
     * A set, so each remote id is counted once; its size drives when the ringtone stops in
     * onUserJoined.
     */
    var joinedIdArray: MutableSet<Int> = mutableSetOf()

    /**
     * updateTimerThread measures elapsed time as uptimeMillis minus this value, so it must come
     * from SystemClock.uptimeMillis(); uptime does not advance during deep sleep.
     */
    internal var startTime: Long = 0
    internal var timeInMilliseconds = 0L
    var isTimerRunning = false
    var isThirtyTimerRunning = false
    /**
     * Handler() binds to the looper of the thread that constructs it, and updateTimerThread runs
     * on that thread.
     */
    var customHandler = Handler()
    /**
     * Shows hours only when non-zero. For example, 3,725,000 ms gives 1 h, 2 min and 5 s, so
     * "01:02:05", while 65,000 ms gives "01:05". Hours wrap at 24. The runnable reposts itself
     * with no delay, so it runs on every pass of the looper until removeCallbacks, and
     * isTimerRunning stays true until resetInstance.
     */
    val updateTimerThread: Runnable = object : Runnable {
        override fun run() {
            isTimerRunning = true
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime
            val second = (timeInMilliseconds / 1000).toInt() % 60
            val minutes = (timeInMilliseconds / (1000 * 60) % 60).toInt()
            val hours = (timeInMilliseconds / (1000 * 60 * 60) % 24).toInt()

            val string = if (hours > 0) {
                String.format(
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
                    second
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%02d",
                    minutes
                ) + ":" + String.format(
                    Locale.getDefault(),
                    "%02d",
                    second
                )
            }
            timerListener?.onUpdateTime(string)
            customHandler.postDelayed(this, 0)
        }
    }

    interface TimerListener {
        fun onUpdateTime(timerString: String)
    }

    private var agoraListener: AGEventHandler? = null
    /**
     * stateMode takes one of these two values and decides which removal path a video onUserOffline
     * takes. BIG_VIEW and SMALL_VIEW are the type codes passed to the listener.
     */
    val MODE_ONE_BIG = 0
    val MODE_GRID = 1
    var stateMode = MODE_ONE_BIG
    var BIG_VIEW = 0
    var SMALL_VIEW = 1

    var isScreenSharingOn = false
    /**
     * Both properties would otherwise generate a setter named setScreenSharingOn, so this one is
     * renamed; reads and writes go straight to isScreenSharingOn.
     */
    @set:JvmName("setScreenSharingOnState")
    var screenSharingOn by this::isScreenSharingOn
    var otherSharingScreen = false

    var callStatus = CallStatus.END

    var loggedUser: User? = null

    var incomingCallData: CallNotificationModel? = null
    var ringtonPlayer: RingtonePlayer? = null
    var outgoingCallData: CallInfo? = null
    var mAudioMuted = false
    var mVideoMuted = false
    var isFrontCamera = true

    /**
     * Starts at EARPIECE and is changed by bluetoothReceiver; switchSpeaker reads it only when an
     * SCO device is present.
     */
    var speakerState = AudioEnum.EARPIECE

    var userItemList = arrayListOf<CallingUser>()

    var isIncoming = false
    var audioRouting = -1
    var countDownTimer: CountDownTimer? = null

    /**
     * Set by startBluetoothReceiver and checked by stopBluetoothReceiver, so the receiver is
     * unregistered at most once per registration.
     */
    var isRegistered = false
    fun startBluetoothReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(bluetoothReceiver, filter)
        isRegistered = true
    }

    /**
     * The flag is cleared before unregistering, so it is false even if unregisterReceiver throws.
     * Both catch blocks only print the stack trace.
     */
    fun stopBluetoothReceiver(context: Context) {
        try {
            if (isRegistered) {
                isRegistered = false
                context.unregisterReceiver(bluetoothReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only updates speakerState and tells the listener; audio isn't rerouted until switchSpeaker
     * runs. Adapter off and ACL disconnect fall back to SPEAKER, and an ACL connect selects
     * BLUETOOTH.
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields ERROR, which never equals STATE_OFF, so such an
                    // intent changes nothing.
                    val state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )
                    if (state == BluetoothAdapter.STATE_OFF) {
                        speakerState = AudioEnum.SPEAKER
                        agoraListener?.onChangeBluetoothStatus(false)
                    }
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    speakerState = AudioEnum.BLUETOOTH
                    agoraListener?.onChangeBluetoothStatus(true)
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    speakerState = AudioEnum.SPEAKER
                    agoraListener?.onChangeBluetoothStatus(false)
                }
            }
        }
    }
}

/*
 * Runs the app's in-call foreground service. It turns start intents, RxBus events, socket events
 * and SIM-call broadcasts into call screens, ringtone control and call notifications.
 * onStartCommand dispatches on intent extras to do one of three things: start an incoming call
 * (ringtone, incoming screen, notification and a timeout), start an outgoing call, or act on
 * notification buttons and taps. Other parts of the app drive it through RxBus channels, and it
 * reports finish, answer, decline and hang-up actions back on EVENT_BUS_ONGOING_CALL.
 * CallingSharedInstance and AppConstants.isCallingActive() hold the shared call state it reads to
 * pick call data and to decide whether to reopen a screen.
 */
package app.mobi.getassist.v2.util.calling

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.IBinder
import androidx.core.app.JobIntentService
import app.mobi.getassist.GetAssist
import app.mobi.getassist.notifications.NotificationHelper
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.ui.calling.CallingSharedInstance
import app.mobi.getassist.v2.ui.calling.IncomingCallingActivity
import app.mobi.getassist.v2.ui.calling.OngoingCallActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.functions.Consumer
import io.socket.emitter.Emitter
import java.util.Date
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Acts as its own ProximitySensor delegate and as the CallReceiver listener, so sensor readings
 * and SIM-call broadcasts arrive through the overrides at the end of the class.
 */
class CallingService : JobIntentService(), ProximitySensor.Delegate,
    CallReceiver.SimCardCallListener {

    lateinit var notificationHelper: NotificationHelper
    internal  val TAG: String = CallingService::class.java.simpleName
    private val ringtonePlayer: RingtonePlayer by inject()
    private var mCallRecordReceiver: CallReceiver? = null
    /**
     * Set by the START_PROXIMITY and STOP_PROXYMITY bus commands; onProximitySensorNear acquires
     * the sensor only while this is true.
     */
    private var isCallActivityVisible: Boolean = false
    var proximitySensor: ProximitySensor? = null
    /**
     * Timeout for a ringing incoming call, kept here so a new incoming call, endActiveNotification
     * and onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * -1 means no id yet; getNotificationId fills it once and then reuses it for every call
     * notification this service instance posts.
     */
    private var notificationId = -1
    private val socketManager: SocketManager by inject()
    /**
     * Handles a call-type switch pushed over the socket. It picks the stored incoming or outgoing
     * call data by CallingSharedInstance.isIncoming. It reopens OngoingCallActivity only when no
     * call screen is active or the phone-call activity is not visible.
     */
    private val onSwitchCallGetRequest = Emitter.Listener { args ->
        Timber.d("onSwitchCallGetRequest")
        val getInstance = CallingSharedInstance.getInstance()
        // The payload is forwarded as its toString(), so a JSONObject reaches the activity as JSON
        // text in the requestForSwitch extra.
        val data = args[0]
        if (getInstance.isIncoming) {


            if (!isScreensActive() || !GetAssist.isPhoneCallActivityVisible()) {


                // true marks the incoming side; the else branch passes false with the outgoing
                // data.
                val intent = OngoingCallActivity.newInstance(
                    this,
                    getInstance.incomingCallData, true
                )
                intent.putExtra("isAlreadyGoing", true)
                intent.putExtra("requestForSwitch", data.toString())
                // NEW_TASK is needed to start an activity from a Service context; REORDER_TO_FRONT
                // brings an existing instance forward instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)

            }

        } else {
            if (!isScreensActive() || !GetAssist.isPhoneCallActivityVisible()) {
                val intent = OngoingCallActivity.newInstance(
                    this,
                    getInstance.outgoingCallData, false
                )
                intent.putExtra("isAlreadyGoing", true)
                intent.putExtra("requestForSwitch", data.toString())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)

            }

        }
    }
    /**
     * Only logs; a switch confirmation changes nothing in this service.
     */
    private val onSwitchCallAcceptDeclineConfirmation = Emitter.Listener { args ->
        Timber.d("onSwitchCallAcceptDeclineConfirmation")
    }
    /**
     * Records who is sharing the screen. Payloads that are not a JSONObject are ignored. A missing
     * memberId or action key makes getString throw JSONException, and a memberId that is not a
     * decimal integer makes parseInt throw NumberFormatException.
     */
    private val onScreenShared = Emitter.Listener { args ->

        if (!args.isNullOrEmpty()) {

            val data = args[0]

            if (data is JSONObject) {
                Timber.d("onScreenShared $data")
                val memberId = data.getString("memberId")
                val action = data.getString("action")
                val instance = CallingSharedInstance.getInstance()
                // Stored on the shared singleton so other code can read the sharer's id, for
                // example "12" becomes 12.
                instance.whoIsSharingId = Integer.parseInt(memberId)
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Created before subscribeForEventBus because the bus handlers build notifications through
        // it.
        notificationHelper = NotificationHelper(this)

        subscribeForEventBus()

        // The service is both context and delegate, so near and far readings come back to
        // onProximitySensorNear and onProximitySensorFar.
        proximitySensor = ProximitySensor(this, this)

        // mCallRecordReceiver starts as null, so each new service instance builds a receiver whose
        // SIM-call callbacks route to this service.
        if (mCallRecordReceiver == null) {
            mCallRecordReceiver = CallReceiver()
            mCallRecordReceiver!!.listener = this
        }
        // The socket listeners are attached only if the socket is already connected when the
        // service is created, and nothing here attaches them later; onDestroy detaches them
        // whether or not they were attached.
        if (socketManager.isConnected()) {
            socketManager.mSocket?.on("switchCallTypeSuccess", onSwitchCallGetRequest)
            socketManager.mSocket?.on("switchCallTypeConfirmationSuccess", onSwitchCallAcceptDeclineConfirmation)
            socketManager.mSocket?.on("shareScreenSuccess", onScreenShared)


        }
        // PHONE_STATE and NEW_OUTGOING_CALL broadcasts let CallReceiver notice cellular calls,
        // which then end the app call through onIncomingCallStarted and onOutgoingCallStarted.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PHONE_STATE")
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL")
        registerReceiver(mCallRecordReceiver, filter)

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * All call handling lives in onStartCommand; this handler does nothing with work enqueued
     * through JobIntentService.
     */
    override fun onHandleWork(intent: Intent) {

    }


    /**
     * Checks extras in a fixed order: initIncoming, then initOngoing, then call-action-type. An
     * intent with none of them does nothing, and so does a null intent from a sticky restart.
     * START_STICKY asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


        if (intent != null) {


            // Before a new incoming call starts, ACTION_FINISH is published to close any earlier
            // call flow and the shared call state is reset, so the new screen does not read data
            // left from the previous call.
            if (intent.hasExtra("initIncoming") && intent.getBooleanExtra("initIncoming", false)) {
                updateEventAction(AppConstants.ACTION_FINISH)

                CallingSharedInstance.getInstance().resetInstance()
                // getParcelableExtra can return null, while every notification call below uses
                // data!!, so this branch requires the incomingCallData extra.
                val data = intent.getParcelableExtra<CallNotificationModel>("incomingCallData")
                val incomingIntent = IncomingCallingActivity.newInstance(this, data)
                incomingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ringtonePlayer.playIncomingRingtone()
                startActivity(incomingIntent)
                // Glide loads asynchronously, so with an image, startForeground only runs once
                // onResourceReady, onLoadFailed or onLoadCleared fires. Without an image it runs
                // immediately.
                val imageUrl = data?.callerProfileImage
                if (imageUrl != null && imageUrl.isNotEmpty()) {
                    Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                val notification =
                                    notificationHelper.createIncomingCallNotification(data!!, null)

                                startForeground(getNotificationId(), notification)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) = onLoadCleared(errorDrawable)

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {

                                val notification =
                                    notificationHelper.createIncomingCallNotification(data!!, resource)


                                startForeground(getNotificationId(), notification)

                            }


                        })
                } else {
                    val notification =
                        notificationHelper.createIncomingCallNotification(data!!, null)
                    startForeground(getNotificationId(), notification)
                }

                // An unanswered incoming call is ended after one minute
                countDownTimer?.cancel()
                // Cancelling first means a second incoming call replaces the timeout rather than
                // adding another. Ticks arrive every 1000 ms, but only onFinish acts: after
                // CALL_END_TIME it stops the ringtone, publishes a decline, clears the
                // notification and stops the service.
                countDownTimer = object : CountDownTimer(AppConstants.CALL_END_TIME, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        ringtonePlayer.stopRingtone()

                        updateEventAction(AppConstants.NOTIFICATION_ACTION_DECLINE)
                        endActiveNotification()
                        stopSelf()

                    }
                }
                countDownTimer?.start()


            } else if (intent.hasExtra("initOngoing") && intent.getBooleanExtra(
                    "initOngoing",
                    false
                )
            ) {

                // Same reset as the incoming branch, but here only the outgoing screen is opened,
                // with no ringtone, notification or timeout. The outgoing notification is posted
                // later from the bus handlers through createOutgoingNotification.
                updateEventAction(AppConstants.ACTION_FINISH)

                CallingSharedInstance.getInstance().resetInstance()
                val data = intent.getParcelableExtra<CallInfo>("outgoingCallData")
                val ongoingIntent = OngoingCallActivity.newInstance(this, data, false)
                ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                startActivity(ongoingIntent)

            } else if (intent.hasExtra("call-action-type")) {
                val typeToPerform = intent.getIntExtra("call-action-type", -1)
                // isIncoming is read for every action type but is used only by the
                // NOTIFICATION_ON_CLICK_ONGOING_IN and NOTIFICATION_ON_CLICK_ONGOING_OUT branches.
                val isIncoming = intent.getBooleanExtra("isIncoming", false)
                when (typeToPerform) {

                    AppConstants.NOTIFICATION_ACTION_ANSWER -> {
                        // With the call state at INACTIVE_CALL, Answer only reopens the incoming
                        // screen so the user acts there; otherwise the answer is forwarded on
                        // EVENT_BUS_ONGOING_CALL.
                        if (AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {

                            val data = intent.getParcelableExtra<CallNotificationModel>("incomingCallData")
                            val ongoingIntent = IncomingCallingActivity.newInstance(this, data)
                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(ongoingIntent)

                        } else {
                            updateEventAction(typeToPerform)
                        }
                    }
                    AppConstants.NOTIFICATION_ACTION_DECLINE -> {

                        // Decline follows the same rule. The decline is published and the service
                        // torn down only when the call state is not INACTIVE_CALL.
                        if (AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {
                            val data = intent.getParcelableExtra<CallNotificationModel>("incomingCallData")
                            val ongoingIntent = IncomingCallingActivity.newInstance(this, data)

                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(ongoingIntent)

                        } else {
                            updateEventAction(typeToPerform)
                            endActiveNotification()

                            stopSelf()
                        }
                    }
                    // Hang-up does not check the call state: it always publishes, clears the
                    // notification and stops the service.
                    AppConstants.NOTIFICATION_ACTION_HANG_UP -> {

                        updateEventAction(typeToPerform)
                        endActiveNotification()
                        stopSelf()

                    }
                    AppConstants.NOTIFICATION_ON_CLICK_INCOMING -> {

                        // A tap reopens the incoming screen only when no call screen is active or
                        // the phone-call activity is not visible, and marks it isAlreadyGoing.
                        if (!isScreensActive() || !GetAssist.isPhoneCallActivityVisible()) {

                            val data = intent.getParcelableExtra<CallNotificationModel>("incomingCallData")
                            val ongoingIntent = IncomingCallingActivity.newInstance(this, data)
                            ongoingIntent.putExtra("isAlreadyGoing", true)
                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                            startActivity(ongoingIntent)
                        }
                    }
                    AppConstants.NOTIFICATION_ON_CLICK_ONGOING_IN -> {

                        if (!isScreensActive() || !GetAssist.isPhoneCallActivityVisible()) {

                            val data = intent.getParcelableExtra<CallNotificationModel>("incomingCallData")
                            // The incoming call data goes to OngoingCallActivity with the
                            // isIncoming flag taken from the intent rather than a fixed true.
                            val ongoingIntent = OngoingCallActivity.newInstance(this, data, isIncoming)
                            ongoingIntent.putExtra("isAlreadyGoing", true)
                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(ongoingIntent)
                        }
                    }
                    AppConstants.NOTIFICATION_ON_CLICK_ONGOING_OUT -> {

                        if (!isScreensActive() || !GetAssist.isPhoneCallActivityVisible()) {

                            val data = intent.getParcelableExtra<CallInfo>("outgoingCallData")
                            val ongoingIntent = OngoingCallActivity.newInstance(this, data, isIncoming)
                            ongoingIntent.putExtra("isAlreadyGoing", true)
                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                            startActivity(ongoingIntent)
                        }
                    }
                    AppConstants.NOTIFICATION_ACTION_STOP_SCREEN_SHARING -> {

                        // The Int published here matches neither type that this service's own
                        // EVENT_BUS_STOP_SCREEN_SHARE handler accepts (CallNotificationModel or
                        // CallInfo), so only other subscribers of that channel act on it.
                        RxBus.publish(RxBus.EVENT_BUS_STOP_SCREEN_SHARE, AppConstants.STOP_SCREEN_SHARING)


                    }
                }


            }
        }
        return Service.START_STICKY
    }

    /**
     * Publishes a call action such as ACTION_FINISH, decline or hang-up on EVENT_BUS_ONGOING_CALL
     * for whoever subscribes to it.
     */
    private fun updateEventAction(action: Int) {
        RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL, action)
    }

    /**
     * True whenever the shared call state is anything other than INACTIVE_CALL.
     */
    private fun isScreensActive(): Boolean {
        return AppConstants.isCallingActive() != AppConstants.INACTIVE_CALL
    }

    /**
     * Example: the first call receives an id from NotificationHelper.generateId(), say 7; every
     * later call returns 7. Each startForeground in the call paths therefore updates that one
     * notification instead of adding a new one.
     */
    internal fun getNotificationId(): Int {
        if (notificationId == (-1)) {
            notificationId = NotificationHelper.generateId()
        }
        return notificationId
    }


    /**
     * Registers six channels keyed by this service, and onDestroy calls RxBus.unregister(this)
     * with the same key. Every error consumer is empty, so errors reported on these channels are
     * not handled here.
     */
    private fun subscribeForEventBus() {


        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, this, Consumer {
            // Int commands either cancel the incoming notification or turn proximity handling on
            // or off; other values and types are ignored.
            if (it is Int) {

                if (it == AppConstants.CANCEL_INCOMING_NOTIFICATION) {
                    endActiveNotification()
                } else if (it == AppConstants.START_PROXIMITY) {
                    setActivityVisible(true)

                } else if (it == AppConstants.STOP_PROXYMITY) {
                    setActivityVisible(false)

                }

            }
        }, Consumer {

        })
        // Posts the active-call notification for an answered incoming call.
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_NOTIFICATION_IN, this, Consumer {
            if (it is CallNotificationModel) {
                createIncomingOngoingNotifcation(it)
            }
        }, Consumer {

        })
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_NOTIFICATION_OUT, this, Consumer {
            if (it is CallInfo) {

                createOutgoingNotification(it)

            }
        }, Consumer {

        })
        RxBus.subscribe(RxBus.EVENT_BUS_SWITCH_CALL_TYPE, this, Consumer {


            // Previous notifications are cancelled first so the switched call shows only the
            // freshly built one.
            notificationHelper.cancelPreviousNotifications()

            if (it is CallNotificationModel) {
                createIncomingOngoingNotifcation(it)



                // Opens the call screen flagged isForSwitch; true marks the incoming side, and the
                // CallInfo branch passes false.
                val ongoingIntent = OngoingCallActivity.newInstance(this, it, true)
                ongoingIntent.putExtra("isAlreadyGoing", true)
                ongoingIntent.putExtra("isForSwitch", true)
                ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(ongoingIntent)
            } else if (it is CallInfo) {
                createOutgoingNotification(it)
                val ongoingIntent = OngoingCallActivity.newInstance(this, it, false)
                ongoingIntent.putExtra("isAlreadyGoing", true)
                ongoingIntent.putExtra("isForSwitch", true)
                ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ongoingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(ongoingIntent)


            }


        }, Consumer {

        })
        // Screen sharing takes a fresh id from generateId() on every event instead of
        // notificationId, and that new notification becomes the foreground one.
        RxBus.subscribe(RxBus.EVENT_BUS_START_SCREEN_SHARE, this, Consumer {



            if (it is CallNotificationModel) {
                val newNotificationId = NotificationHelper.generateId()
                val screenSharingNotificationIn = notificationHelper.createScreenSharingNotificationIn(it, newNotificationId)
                startForeground(newNotificationId, screenSharingNotificationIn)

            } else if (it is CallInfo) {
                val newNotificationId = NotificationHelper.generateId()

                val screenSharingNotificationIn = notificationHelper.createScreenSharingNotificationOut(it, newNotificationId)
                startForeground(newNotificationId, screenSharingNotificationIn)

            }

        }, Consumer {

        })
        RxBus.subscribe(RxBus.EVENT_BUS_STOP_SCREEN_SHARE, this, Consumer {




            // Ending a share removes the screen-share notification and rebuilds the regular call
            // notification under notificationId.
            if (it is CallNotificationModel) {
                notificationHelper.cancelScreenShareNotification()
                createIncomingOngoingNotifcation(it)
            } else if (it is CallInfo) {
                notificationHelper.cancelScreenShareNotification()
                createOutgoingNotification(it)
            }

        }, Consumer {

        })


    }

    /**
     * Group calls show the group name and image, and one-to-one calls show the other member.
     * callType must be non-null because every builder call reads it with !!.
     */
    private fun createOutgoingNotification(it: CallInfo) {


        if (it.isGroupCall()) {
            val groupInfo = it.groupInfo
            val groupName = groupInfo?.groupName
            val groupProfileImage = groupInfo?.groupProfileImage

            // When the group has no image URL, the notification is posted at once without a
            // bitmap.
            if (groupProfileImage != null && groupProfileImage.isNotEmpty()) {
                Glide.with(this)
                    .asBitmap()
                    .load(groupProfileImage)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                            val notification =
                                notificationHelper.createActiveCallNotificationOutgoing(it, groupName, it.callType!!, null)


                            startForeground(getNotificationId(), notification)

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) = onLoadCleared(errorDrawable)

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {

                            val notification =
                                notificationHelper.createActiveCallNotificationOutgoing(it, groupName, it.callType!!, resource)


                            startForeground(getNotificationId(), notification)

                        }


                    })
            } else {
                val notification =
                    notificationHelper.createActiveCallNotificationOutgoing(it, groupName, it.callType!!, null)

                startForeground(getNotificationId(), notification)
            }
        } else {

            val list = it.memberList
            if (list != null) {

                // The local user is recognised by comparing memberId with the worker's engine uid.
                // Each remaining member posts to the same notificationId, so with several such
                // members the post that happens last stays. A member without an image is posted
                // synchronously.
                list.map { users ->

                    // Skip the local user, show the other member in the notification
                    if (users.memberId.equals(worker()?.engineConfig?.uid) == false) {
                        val profileImage = users.memberProfileImage
                        if (profileImage != null && profileImage.isNotEmpty()) {
                            Glide.with(this)
                                .asBitmap()
                                .load(users.memberProfileImage)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onLoadCleared(placeholder: Drawable?) {

                                        val notification =
                                            notificationHelper.createActiveCallNotificationOutgoing(it, users.memberName, it.callType!!, null)


                                        startForeground(getNotificationId(), notification)


                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) = onLoadCleared(errorDrawable)

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {

                                        val notification =
                                            notificationHelper.createActiveCallNotificationOutgoing(it, users.memberName, it.callType!!, resource)


                                        startForeground(getNotificationId(), notification)

                                    }


                                })
                        } else {


                            val notification =
                                notificationHelper.createActiveCallNotificationOutgoing(it, users.memberName, it.callType!!, null)


                            startForeground(getNotificationId(), notification)
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the active incoming-call notification with the caller's image once it loads. It
     * builds it without an image on load failure, on clearing, or when the URL is null or empty.
     */
    private fun createIncomingOngoingNotifcation(it: CallNotificationModel) {
        val callerProfileImage = it.callerProfileImage
        if (callerProfileImage != null && callerProfileImage.isNotEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(it.callerProfileImage)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                        val notification =
                            notificationHelper.createActiveCallNotificationIncoming(it, null)


                        startForeground(getNotificationId(), notification)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) = onLoadCleared(errorDrawable)

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        val notification =
                            notificationHelper.createActiveCallNotificationIncoming(it, resource)


                        startForeground(getNotificationId(), notification)
                    }


                })
        } else {
            val notification =
                notificationHelper.createActiveCallNotificationIncoming(it, null)


            startForeground(getNotificationId(), notification)
        }
    }

    /**
     * Casts the application to GetAssist to reach its worker thread, whose engine uid identifies
     * the local user.
     */
    private fun worker(): WorkerThread? {
        return (application as GetAssist).workerThread
    }

    /**
     * The timeout timer is cancelled first so it cannot publish a decline afterward.
     * stopForeground(false) drops foreground status but leaves the notification posted, and
     * cancelPreviousNotifications then removes the posted notifications.
     */
    private fun endActiveNotification() {
        countDownTimer?.cancel()
        stopForeground(false)
        notificationHelper.cancelPreviousNotifications()

    }


    /**
     * Reverses onCreate's registrations and stops the timer, the ringtone and proximity handling.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
        mCallRecordReceiver?.let { unregisterReceiver(it) }
        socketManager.mSocket?.off("switchCallTypeSuccess", onSwitchCallGetRequest)
        socketManager.mSocket?.off("switchCallTypeConfirmationSuccess", onSwitchCallAcceptDeclineConfirmation)
        socketManager.mSocket?.off("shareScreenSuccess", onScreenShared)

        countDownTimer?.cancel()
        ringtonePlayer.stopRingtone()
        stopListenForSensor()

    }

    /**
     * Stores the visibility flag and starts or stops sensor listening to match it.
     */
    private fun setActivityVisible(visible: Boolean) {
        isCallActivityVisible = visible
        if (isCallActivityVisible) {
            startListenForSensor()
        } else {
            stopListenForSensor()
        }
    }

    /**
     * Also releases, so anything acquired in onProximitySensorNear is not held after listening
     * stops.
     */
    private fun stopListenForSensor() {
        proximitySensor?.stopListenForSensor()
        proximitySensor?.release()
    }

    private fun startListenForSensor() {
        proximitySensor?.listenForSensor()
    }

    /**
     * Near acquires only while a call activity is visible; far always releases, whatever the
     * visibility.
     */
    override fun onProximitySensorNear() {

        if (isCallActivityVisible) {
            proximitySensor?.acquire()
        }
    }

    override fun onProximitySensorFar() {
        proximitySensor?.release()
    }

    /**
     * A cellular call starting ends the app call. If the app call is still ringing (INCOMING), it
     * is declined; otherwise it is hung up. The notification is then cleared and the service
     * stopped.
     */
    override fun onIncomingCallStarted(ctx: Context, start: Date) {

        super.onIncomingCallStarted(ctx, start)
        if (AppConstants.isCallingActive() == AppConstants.INCOMING) {
            updateEventAction(AppConstants.NOTIFICATION_ACTION_DECLINE)
        } else {
            updateEventAction(AppConstants.NOTIFICATION_ACTION_HANG_UP)
        }
        endActiveNotification()
        stopSelf()


    }

    /**
     * An outgoing cellular call ends the app call the same way.
     */
    override fun onOutgoingCallStarted(ctx: Context, start: Date) {
        super.onOutgoingCallStarted(ctx, start)
        if (AppConstants.isCallingActive() == AppConstants.INCOMING) {
            updateEventAction(AppConstants.NOTIFICATION_ACTION_DECLINE)
        } else {
            updateEventAction(AppConstants.NOTIFICATION_ACTION_HANG_UP)
        }

        endActiveNotification()
        stopSelf()


    }

    /**
     * Ended and missed cellular calls add nothing beyond the receiver's default handling.
     */
    override fun onIncomingCallEnded(ctx: Context, start: Date?, end: Date) {
        super.onIncomingCallEnded(ctx, start, end)

    }

    override fun onOutgoingCallEnded(ctx: Context, start: Date?, end: Date) {
        super.onOutgoingCallEnded(ctx, start, end)
    }

    override fun onMissedCall(ctx: Context, start: Date?) {
        super.onMissedCall(ctx, start)
    }
}

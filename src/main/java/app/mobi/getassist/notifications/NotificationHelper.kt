package app.mobi.getassist.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.mobi.getassist.MainActivity
import app.mobi.getassist.R
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.calling.CallingService

import java.util.Date

/**
 * Wraps a context to build call and screen-share notifications. On API 26+ every construction
 * registers the channels again. The tracked ids live in the companion, so all instances share
 * them.
 */
class NotificationHelper(base: Context) : ContextWrapper(base) {

    private var manager: NotificationManager? = null

    companion object {
        /**
         * -1 means nothing is tracked. generateId never returns a negative value, so cancelling -1
         * never removes a notification created with it.
         */
        private var incomingCallNotificationId = -1
        private var screenSharingNotificaitonId = -1
        private var notificationId = -1
        val NOTIFICATION_CHANNEL_NAME_MESSAGES="Messages Notifications"
        val NOTIFICATION_CHANNEL_ID_MESSAGES = "Messages_Notifications_ID"
        val NOTIFICATION_CHANNEL_NAME_AUDIO="Audio Notifications"
        val NOTIFICATION_CHANNEL_ID_AUDIO = "Audio_Notifications_ID"
        val NOTIFICATION_CHANNEL_ID_CALLING = "Calling-Notifications_ID"
        val NOTIFICATION_CHANNEL_NAME_CALLING = "Calls Notifications"

        val NOTIFICATION_CHANNEL_SCREEN_SHARE_ID="Screen-Share-Notifications_ID"
        val NOTIFICATION_CHANNEL_NAME_SCREEN_SHARE="Screen Share Notifications"

        val PI_REQUEST_CODE_DECLINE = 3
        val PI_REQUEST_CODE_ANSWER = 4
        val PI_REQUEST_CODE_CLICK = 5

        /**
         * Returns epoch seconds modulo Int.MAX_VALUE, so the result is never negative. For
         * example, 1_700_000_000_000 ms gives 1_700_000_000, which is below 2_147_483_647 and
         * stays unchanged. Two calls within the same second return the same id.
         */
        fun generateId(): Int {
            val now = Date()
            return ((now.time / 1000L) % Int.MAX_VALUE.toLong()).toInt()
        }

        fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
            // Throws if the resource cannot be loaded as a drawable.
            var drawable: Drawable = AppCompatResources.getDrawable(context, drawableId)!!
            // Below Lollipop, the vector is wrapped and mutated so that changes to it do not touch
            // the drawable state shared with other users of the resource.
            drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.wrap(drawable).mutate()
            } else {
                drawable
            }

            // Bitmap.createBitmap throws if the drawable has no positive intrinsic width or
            // height.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds must cover the whole canvas, or the drawable renders at its default bounds
            // instead of filling the bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        }
    }

    init {
        // Channels exist only on API 26+. Re-creating a channel with an existing id does not
        // change the importance or sound the system already stored for it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID_MESSAGES,
                NOTIFICATION_CHANNEL_NAME_MESSAGES,
                NotificationManager.IMPORTANCE_HIGH
            )
            getManager().createNotificationChannel(notificationChannel)
            val audioChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID_AUDIO, NOTIFICATION_CHANNEL_NAME_AUDIO, NotificationManager.IMPORTANCE_DEFAULT)
            // A null sound makes this default-importance channel post without playing audio.
            audioChannel.setSound(null,null)

            getManager().createNotificationChannel(audioChannel)
            notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID_CALLING, NOTIFICATION_CHANNEL_NAME_CALLING, NotificationManager.IMPORTANCE_HIGH)
            audioChannel.setSound(null,null)
            getManager().createNotificationChannel(notificationChannel)

            notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_SCREEN_SHARE_ID,NOTIFICATION_CHANNEL_NAME_SCREEN_SHARE,
                NotificationManager.IMPORTANCE_LOW)
            audioChannel.setSound(null, null)
            getManager().createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Renders a new avatar bitmap on every read.
     */
    private val profilePhotoAsBitmap: Bitmap
        get() = getBitmapFromVectorDrawable(this, R.drawable.avatar)

    /**
     * Fetched lazily once, then reused.
     */
    fun getManager(): NotificationManager {
        if (manager == null) {
            manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager!!
    }

    fun createMissedCallNotification(username: String?) {
        val intent = Intent(this, MainActivity::class.java)
        // Opens MainActivity on tap. Request code 0 keeps this separate from the CallingService
        // intents.
        val contentIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(
            this,
            NOTIFICATION_CHANNEL_ID_CALLING
        )
            .setSmallIcon(R.drawable.ic_stat_appicon_notification)
            .setContentTitle(this.getString(R.string.missed_call_notification))
            .setContentText(username)
        // The avatar is shown only when a username is given.
        username?.let {
            notificationBuilder.setLargeIcon(profilePhotoAsBitmap)
        }
        notificationBuilder.setContentIntent(contentIntent)
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)

        // Removes the ringing notification so only the missed-call notification remains.
        if (incomingCallNotificationId != -1) {
            getManager().cancel(incomingCallNotificationId)
        }
        // This local id is not stored, so cancelPreviousNotifications never removes a missed-call
        // notification.
        val notificationId = generateId()
        notifyNotification(notificationId, notificationBuilder.build())
    }

    /**
     * Create a call notification
     */
    fun createActiveCallNotificationOutgoing(
        info: CallInfo,
        memberName: String?,
        callType: String,
        bitmap: Bitmap?
    ): Notification {
        // The notification is returned, not posted, so the caller must post it under its own id.
        // This generated id is the request code for the hang-up intent and the tracked
        // notificationId.
        val notificationId = generateId()
        val isVideo = callType == "VIDEO"
        val intent = Intent(this, CallingService::class.java)
        intent.putExtra("outgoingCallData", info)
        intent.putExtra("isIncoming", false)
        // Within this file, action types are 1 answer, 2 decline, 3 hang up, 4 tap on ringing, 5
        // tap on active incoming, 6 tap on outgoing, and 7 stop screen share.
        intent.putExtra("call-action-type", AppConstants.NOTIFICATION_ON_CLICK_ONGOING_OUT)
        // Every tap intent targets CallingService with request code 5. They therefore match each
        // other, and FLAG_UPDATE_CURRENT replaces the extras of any earlier one with these.
        val contentIntent = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_CLICK,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val callTypeString = if (isVideo) "Video Call" else "Voice Call"
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_CALLING)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)
                .setContentTitle(callTypeString)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setContentText(memberName)

        // Falls back to the default avatar when the caller passes no bitmap.
        bitmap?.let {
            notificationBuilder.setLargeIcon(bitmap)
        }?:kotlin.run {
            notificationBuilder.setLargeIcon(profilePhotoAsBitmap)
        }
        val endCallIntent = Intent(this, CallingService::class.java)
        endCallIntent.putExtra("outgoingCallData", info)
        endCallIntent.putExtra("call-action-type", AppConstants.NOTIFICATION_ACTION_HANG_UP)
        // A per-notification request code gives each hang-up its own PendingIntent. FLAG_ONE_SHOT
        // lets it fire only once.
        val endCallPendingIntent = PendingIntent.getService(
            this,
            notificationId,
            endCallIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.addAction(
            NotificationCompat.Action(
                R.drawable.baseline_call_end_black_24,
                "Hang up",
                endCallPendingIntent
            )
        )
        notificationBuilder.setAutoCancel(true)

        // Cancel must run before the new id is stored. Otherwise the new id would be cancelled and
        // reset to -1.
        cancelPreviousNotifications()
        Companion.notificationId = notificationId
        return notificationBuilder.build()
    }


    /**
     * Create a call notification
     */
    fun createActiveCallNotificationIncoming(
        callNotificationModel: CallNotificationModel,
        bitmap: Bitmap?
    ): Notification {
        // Same flow as the outgoing case, but the call data goes under "incomingCallData" and a
        // tap uses action 5.
        val notificationId = generateId()
        val roomName = callNotificationModel.callerName
        val isVideo = callNotificationModel.callType == "VIDEO"
        val intent = Intent(this, CallingService::class.java)
        intent.putExtra("incomingCallData", callNotificationModel)
        intent.putExtra("isIncoming", true)
        intent.putExtra("call-action-type", AppConstants.NOTIFICATION_ON_CLICK_ONGOING_IN)
        val contentIntent = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_CLICK,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val callTypeString = if (isVideo) "Video Call" else "Voice Call"
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_CALLING)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)

                .setContentTitle(callTypeString)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setContentText(roomName)

        bitmap?.let {
            notificationBuilder.setLargeIcon(bitmap)
        }?:kotlin.run {
            notificationBuilder.setLargeIcon(profilePhotoAsBitmap)
        }

        val endCallIntent = Intent(this, CallingService::class.java)
        endCallIntent.putExtra("incomingCallData", callNotificationModel)
        endCallIntent.putExtra("call-action-type", AppConstants.NOTIFICATION_ACTION_HANG_UP)
        val endCallPendingIntent = PendingIntent.getService(
            this,
            notificationId,
            endCallIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        notificationBuilder.addAction(
            NotificationCompat.Action(
                R.drawable.baseline_call_end_black_24,
                getString(R.string.hangup),
                endCallPendingIntent
            )
        )

        notificationBuilder.setAutoCancel(true)

        // Clears the ringing and screen-share notifications when the call becomes active.
        cancelPreviousNotifications()

        Companion.notificationId = notificationId
        return notificationBuilder.build()
    }

    /**
     * Create a foreground notification for outgoing screen sharing call
     */
    fun createScreenSharingNotificationOut(info: CallInfo, notificationId: Int): Notification {

        // The caller supplies the id. It is used as the stop action's request code and is tracked
        // for later cancelling.
        val intent = Intent(this, CallingService::class.java)
        intent.putExtra("outgoingCallData", info)
        intent.putExtra("isIncoming", false)
        intent.putExtra("call-action-type", AppConstants.NOTIFICATION_ON_CLICK_ONGOING_OUT)
        val contentIntent = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_CLICK,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val callTypeString = "Screen Sharing"
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_CALLING)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)

                .setContentTitle(callTypeString)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setContentText(
                    "Your screen sharing is in Progress."
                )
        val endCallIntent = Intent(this, CallingService::class.java)
        // Carries no call data, because stopping a screen share needs only the action type.
        endCallIntent.putExtra("call-action-type", AppConstants.NOTIFICATION_ACTION_STOP_SCREEN_SHARING)
        val endCallPendingIntent = PendingIntent.getService(
            this,
            notificationId,
            endCallIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.addAction(
            NotificationCompat.Action(
                R.drawable.ic_stop_notification,
                getString(R.string.stop_screen_share),
                endCallPendingIntent
            )
        )

        notificationBuilder.setAutoCancel(true)

        // Runs before the assignment, so the screen-share id tracked just below survives.
        cancelPreviousNotifications()
        screenSharingNotificaitonId = notificationId
        return notificationBuilder.build()
    }

    /**
     * Create a foreground notification for incoming screen sharing call
     */
    fun createScreenSharingNotificationIn(callNotificationModel: CallNotificationModel, notificationId: Int): Notification {

        val intent = Intent(this, CallingService::class.java)
        intent.putExtra("incomingCallData", callNotificationModel)
        intent.putExtra("isIncoming", true)
        intent.putExtra("call-action-type", AppConstants.NOTIFICATION_ON_CLICK_ONGOING_IN)
        val contentIntent = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_CLICK,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val callTypeString = "Screen Sharing"
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_CALLING)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)

                .setContentTitle(callTypeString)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setContentText(
                    "Your screen sharing is in Progress."
                )

        val endCallIntent = Intent(this, CallingService::class.java)
        endCallIntent.putExtra("call-action-type", AppConstants.NOTIFICATION_ACTION_STOP_SCREEN_SHARING)
        val endCallPendingIntent = PendingIntent.getService(
            this,
            notificationId,
            endCallIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        notificationBuilder.addAction(
            NotificationCompat.Action(
                R.drawable.ic_stop_notification,
                getString(R.string.stop_screen_share),
                endCallPendingIntent
            )
        )

        notificationBuilder.setAutoCancel(true)

        cancelPreviousNotifications()

        screenSharingNotificaitonId = notificationId
        return notificationBuilder.build()
    }

    /**
     * Uses the low-importance screen-share channel and builds against the given context rather
     * than this wrapper.
     */
    fun getScreenShareForeNotification(context: Context): Notification {
        val builder =
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_SCREEN_SHARE_ID)
                .setSmallIcon(
                    R.drawable.ic_stat_appicon_notification
                )

                .setContentTitle("Screen Sharing Service")
                .setOnlyAlertOnce(true)
                .setContentText("Android service running for screen sharing")

        // Notification accent colour is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(context.resources.getColor(android.R.color.black))
        }
        val notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return builder.build()
    }

    /**
     * Create a call notification
     */
    fun createIncomingCallNotification(
        callNotificationModel: CallNotificationModel,
        bitmap: Bitmap?
    ): Notification {
        // Unlike the active-call builders, this one has no setOnlyAlertOnce and adds the default
        // sound, so each post alerts.
        val notificationId = generateId()
        val roomName = callNotificationModel.callerName
        val isVideo = callNotificationModel.callType == "VIDEO"
        val intent = Intent(this, CallingService::class.java)
        intent.putExtra("incomingCallData", callNotificationModel)
        intent.putExtra("isIncoming", true)
        intent.putExtra("call-action-type", AppConstants.NOTIFICATION_ON_CLICK_INCOMING)
        val contentIntent = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_CLICK,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val callTypeString = if (isVideo) "Video Call" else "Voice Call"
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_CALLING)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)

                .setContentTitle(callTypeString)
                .setContentIntent(contentIntent)
                .setContentText(roomName)

        bitmap?.let {
            notificationBuilder.setLargeIcon(bitmap)
        }?:kotlin.run {
            notificationBuilder.setLargeIcon(profilePhotoAsBitmap)
        }
        val actionAnswerIntent = Intent(this, CallingService::class.java)
        actionAnswerIntent.putExtra("incomingCallData", callNotificationModel)
        actionAnswerIntent.putExtra("call-action-type", AppConstants.NOTIFICATION_ACTION_ANSWER)
        // Fixed request codes 4 and 3 differ from the tap code 5, so the answer, decline and tap
        // intents stay distinct. FLAG_UPDATE_CURRENT points them at the latest call.
        val pendingIntentAnswer = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_ANSWER,
            actionAnswerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val actionAnswer: NotificationCompat.Action = NotificationCompat.Action(
            R.drawable.baseline_phone_black_24,
            getString(R.string.answer), pendingIntentAnswer
        )

        val actionDeclineIntent = Intent(this, CallingService::class.java)
        actionDeclineIntent.putExtra("incomingCallData", callNotificationModel)
        actionDeclineIntent.putExtra("call-action-type", AppConstants.NOTIFICATION_ACTION_DECLINE)
        val pendingIntentDecline = PendingIntent.getService(
            this,
            PI_REQUEST_CODE_DECLINE,
            actionDeclineIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val actionDecline: NotificationCompat.Action = NotificationCompat.Action(
            R.drawable.baseline_call_end_black_24,
            getString(R.string.decline), pendingIntentDecline
        )
        // Buttons appear in the order they are added, so Answer comes before Decline.
        notificationBuilder.addAction(actionAnswer)
        notificationBuilder.addAction(actionDecline)

        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)

        cancelPreviousNotifications()

        // Tracked so that a missed call or cancelCallNotification can remove the ringing
        // notification.
        incomingCallNotificationId = notificationId
        return notificationBuilder.build()

    }

   /**
    * Cancels every tracked call and screen-share notification and resets each id to -1.
    */
   fun cancelPreviousNotifications() {
        cancelCallNotification()
        getManager().cancel(notificationId)
        notificationId = -1
       cancelScreenShareNotification()
    }

    /**
     * Cancel the call notification
     */
    fun cancelCallNotification() {
        getManager().cancel(incomingCallNotificationId)
        incomingCallNotificationId = -1
    }

    fun cancelScreenShareNotification() {
        getManager().cancel(screenSharingNotificaitonId)
        screenSharingNotificaitonId = -1
    }

    private fun notifyNotification(notificationId: Int, notification: Notification?) {
        getManager().notify(notificationId, notification)
    }
}

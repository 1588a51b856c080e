/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. A new token is sent to the server
 * with the stored user id. Each data message raises notifyId, is turned into a Bundle, and is
 * routed by the app state that SessionManager reports. While the app is resumed, non-chat pushes
 * open an alert activity at once. Otherwise a system notification is posted that reopens
 * MainActivity with the push data. The three chat types produce nothing in either branch.
 */
package app.mobi.getassist.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import app.mobi.getassist.MainActivity
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.services.NotificationAlert
import app.mobi.getassist.services.NotificationCriticalUpdateAlert
import app.mobi.getassist.utils.SessionManager
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.NotificationBundleMapper
import app.mobi.getassist.v2.util.calling.CallingService
import app.mobi.getassist.ws.response.SimpleWebResponse
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Receives FCM service messages for this application
 */
class AppMessagingService : FirebaseMessagingService() {
    /**
     * Raised once per received message and used as the notification id and PendingIntent request
     * code. Each posted notification therefore gets its own slot instead of replacing the last
     * one.
     */
    private var notifyId = 0
    private var sessionManager: SessionManager? = null

    /**
     * Called whenever a new token is assigned
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        sendRegistrationToServer(refreshedToken)
    }

    /**
     * Send updated token to the server
     *
     * @param refreshedToken The token that was just assigned
     */
    private fun sendRegistrationToServer(refreshedToken: String) {
        val call = Caller(applicationContext)
        try {
            // Failures are only printed. Request errors arrive in onError, and exceptions thrown
            // while building the call are caught below. The response and the disposable are not
            // kept.
            call.updateFcmToken(refreshedToken, CommonConstants.getUseridString(baseContext))
                .subscribe(object : SingleObserver<SimpleWebResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(simpleWebResponse: SimpleWebResponse) {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called when the service is first created
     */
    override fun onCreate() {
        super.onCreate()
        sessionManager = SessionManager(baseContext)
    }

    /**
     * Called whenever a new message is received
     *
     * @param remoteMessage The message recieved
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        //check if message contains a data
        notifyId++
        val mapDeta = remoteMessage.data
        // A message with an empty data map is ignored, although notifyId has already been raised.
        if (mapDeta.isNotEmpty()) {
            val pnType = remoteMessage.data["pnType"]
            val message = remoteMessage.data["message"]
            val pnSendUserTo = remoteMessage.data["pnSendUserTo"]
            // If sessionManager is null, this value is null, does not equal "resume", and sends
            // the message down the background branch.
            val appStatus = sessionManager?.isAppRunning

            val mapper = NotificationBundleMapper()
            Timber.d("onMessageReceived")
            // The bundle is passed on as extras in both branches. The !! uses below throw if the
            // mapper returns null.
            val notify_bundle = mapper.generifyBundle(remoteMessage.data)

            if (appStatus == "resume") {

                if (pnType == "chatMessage" ||
                    pnType == "chatCallMiss" ||
                    pnType == "chatCall"
                ) {
                    // chat pushes are not shown while the app is in the foreground
                } else if (pnType != null) {
                    // In the foreground, a message without pnType is dropped. Any other non-chat
                    // type opens an alert activity at once.
                    sendPushNotification(notify_bundle!!, pnType)
                }


            } else {
                // The intent reopens MainActivity in a fresh task, clearing existing activities,
                // and its extras carry a VIA_NOTIFICATION flag.
                val myIntent = Intent("notification")
                myIntent.setClass(baseContext, MainActivity::class.java)
                notify_bundle!!.putBoolean("VIA_NOTIFICATION", true)
                myIntent.putExtras(notify_bundle)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Unlike the foreground branch, a missing pnType still posts a notification here,
                // because null differs from all three chat types.
                if (pnType != "chatMessage" && pnType != "chatCallMiss" && pnType != "chatCall") {
                    executeNotification(baseContext, myIntent, message, notifyId)
                }
            }


        }

    }


    /**
     * Starts an activity from the service context. This needs FLAG_ACTIVITY_NEW_TASK because there
     * is no calling activity. The type match ignores case, so any casing of updateNotification
     * picks the critical update screen.
     */
    private fun sendPushNotification(notificaitonBundle: Bundle, notificationType: String) {
        if (notificationType.equals("updateNotification", ignoreCase = true)) {
            val myIntent = Intent()
            myIntent.setClass(baseContext, NotificationCriticalUpdateAlert::class.java)
            notificaitonBundle.putBoolean("VIA_NOTIFICATION", true)
            myIntent.putExtras(notificaitonBundle)
            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            baseContext.startActivity(myIntent)
        } else {
            val myIntent = Intent()
            myIntent.setClass(baseContext, NotificationAlert::class.java)
            notificaitonBundle.putBoolean("VIA_NOTIFICATION", true)
            myIntent.putExtras(notificaitonBundle)
            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            baseContext.startActivity(myIntent)
        }


    }

    /**
     * Posts a chat message notification grouped by groupId, plus a group summary, with the group
     * name and image shown as the sender. Picasso fetches the image synchronously, so this must
     * run off the main thread and can throw IOException. Below Android O it falls back to a plain
     * notification.
     */
    @Throws(IOException::class)
    private fun executeGroupNotification(
        context: Context,
        data: Map<String, String>,
        myIntent: Intent,
        coutner: Int
    ) {

        var messageBody = data["message"]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With request code 0, all group notifications share one PendingIntent.
            // FLAG_UPDATE_CURRENT replaces its extras with those of the latest intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val channelId = context.getString(R.string.chat_notification_channel)
            val groupId = data["groupId"]
            val groupName = data["groupName"]
            val profileImage = data["groupProfileImage"]

            val senderProfileBitMap = Picasso.get()
                .load(profileImage)
                .placeholder(R.drawable.avatar)
                .get()

            val groupPerson = Person.Builder()
                .setName(groupName)
                .setIcon(IconCompat.createWithBitmap(senderProfileBitMap))
                .build()


            val mNotificationManager = NotificationManagerCompat.from(context)
            // Creating a channel with an id that already exists keeps the existing channel's
            // settings, so this can run for every message.
            mNotificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.chat),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )

            // The summary is marked as the group summary for the same groupId, so the system
            // bundles the individual messages under it.
            val summaryNotification = NotificationCompat.Builder(context, channelId)

                .setSmallIcon(R.drawable.ic_stat_appicon_notification)
                .setStyle(
                    NotificationCompat.InboxStyle()
                        .addLine(messageBody)
                        .setBigContentTitle(groupName)
                )
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setGroup(groupId)
                .setGroupSummary(true)
                .setContentIntent(pendingIntent)
                .build()


            val messagingStyle = NotificationCompat.MessagingStyle(groupPerson)
                .addMessage(
                    messageBody, Date().time, groupPerson
                )

            val mBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)
                .setStyle(messagingStyle)
                .setGroup(groupId)
                .setContentIntent(pendingIntent)
                .build()


            // Each message uses the caller's counter as its id, so earlier messages in the group
            // stay visible.
            mNotificationManager.notify(coutner, mBuilder)


            try {
                // The summary id is the first four bytes of groupId read as a big-endian int, so a
                // group always reuses one summary slot. For example, groupId ab12 gives bytes 0x61
                // 0x62 0x31 0x32 and id 0x61623132. A groupId shorter than four bytes throws
                // BufferUnderflowException, and a null one throws at !!. Both cases fall through
                // to the fixed id below.
                val byteArray = groupId!!.toByteArray()
                val bytes = ByteBuffer.wrap(byteArray)
                val summaryId = bytes.int
                mNotificationManager.notify(summaryId, summaryNotification)
            } catch (se: Exception) {
                mNotificationManager.notify(159, summaryNotification)
            }


        } else {
            // Below Android O, only an ungrouped plain notification is posted.
            executeNotification(baseContext, myIntent, messageBody, notifyId)
        }
    }

    /**
     * Creates and shows a notification
     *
     * @param context        The context to use
     * @param myIntent       The intention to use in the notification
     * @param messageBody Text of the notification
     */
    private fun executeNotification(
        context: Context,
        myIntent: Intent,
        messageBody: String?,
        coutner: Int
    ) {

        // The notification's id is the request code, so each notification keeps its own
        // PendingIntent and extras. FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            context,
            coutner,
            myIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val CHANELID = context.getString(R.string.default_notification_channel_id)
        // Below Android O no channel exists, and NotificationCompat ignores the channel id given
        // to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                CHANELID,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Auto-cancel removes the notification when it is tapped. The explicit sound applies only
        // before Android O; later versions use the channel's sound.
        val notificationBuilder = NotificationCompat.Builder(context, CHANELID)
            .setSmallIcon(R.drawable.ic_stat_appicon_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(coutner, notificationBuilder.build())
    }


    /**
     * Starts the calling service for an incoming call that started less than 31 seconds ago,
     * unless a call is already active
     *
     * @param callNotificationModel Data of the incoming call
     */
    private fun callingNotification(callNotificationModel: CallNotificationModel?) {
        val callTime = System.currentTimeMillis()
        // A null model throws NullPointerException through !!.
        val diff: Long = callTime - callNotificationModel?.callStartTime!!


        // The age is truncated to whole seconds. A call started 30,999 ms ago gives 30 and starts
        // the service, while 31,000 ms gives 31 and is ignored.
        val second = TimeUnit.MILLISECONDS.toSeconds(diff)

        // The service is also skipped while AppConstants reports a call already in progress.
        if (second < 31 && AppConstants.isCallingActive == AppConstants.INACTIVE_CALL) {


            val serviceIntent = Intent(this, CallingService::class.java)
            serviceIntent.putExtra("incomingCallData", callNotificationModel)
            serviceIntent.putExtra("initIncoming", true)
            // From Android O, the service is started as a foreground service, which must then call
            // startForeground within a few seconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }
        }
    }


}

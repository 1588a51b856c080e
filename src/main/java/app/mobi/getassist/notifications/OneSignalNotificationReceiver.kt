/*
 * Turns incoming OneSignal pushes into calls or notifications by reading the payload's additional
 * data and branching on its "pnType" value. A "chatCall" is handled whether or not the app is in
 * focus: it starts CallingService when the call is recent and no call is already active. A
 * "chatCallMiss" shows a missed-call notification in either state. A "chatMessage" is posted only
 * while the app is in the background: on Android O and later as a grouped messaging-style
 * notification with a group summary, and on older versions as a plain notification. The shared
 * notifyId counter supplies both the notification id and the PendingIntent request code.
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
import android.os.Parcelable

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

import app.mobi.getassist.MainActivity
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.services.NotificationAlert
import app.mobi.getassist.services.NotificationCriticalUpdateAlert
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.NotificationBundleMapper
import app.mobi.getassist.v2.util.calling.CallingService

import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso

import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import timber.log.Timber

/**
 * Handler registered with OneSignal; the constructor's context is used to build every intent and
 * notification and to start the calling service.
 */
class OneSignalNotificationReceiver(val context: Context):
    OneSignal.NotificationReceivedHandler {

    /**
     * Counter owned by this instance and starting at 0, so the first notification it handles gets
     * id 1; a new receiver instance starts counting again.
     */
    private var notifyId = 0

    override fun notificationReceived(notification: OSNotification?) {
        // Incremented before any checks, so ignored payloads and calls still use up an id and the
        // ids of posted notifications can skip numbers.
        notifyId += 1
        val data = notification?.payload?.additionalData
        val isAppInFocus = notification?.isAppInFocus
        Timber.d("notificationReceived $data")
        val pnType = data?.optString("pnType")
        val mapper = NotificationBundleMapper()
        // A payload without additional data is ignored. A payload with data but no "pnType"
        // matches none of the types below.
        if (data == null) return
        // Built before the type checks although only the chatMessage branch uses it, where it
        // becomes the launch intent's extras.
        var bundle = mapper.generifyBundle(data)
        if (pnType == "chatCall") {
            try {
                // Any exception from mapping the payload or starting the call is caught here and
                // only logged.
                val callNotificationModel = mapper.mapNotificationClass(data)
                callingNotification(callNotificationModel)
            } catch (e: Exception) {
                Timber.e("notification error ")
            }
        } else if (isAppInFocus!!) {
            if (pnType == "chatCallMiss") {
                var notificationHelper = NotificationHelper(context)
                // The incoming-call notification is cancelled only when no call is in progress, so
                // a notification that belongs to an ongoing call is left in place.
                if (AppConstants.isCallingActive == AppConstants.INACTIVE_CALL) {
                    notificationHelper.cancelCallNotification()
                }
                notificationHelper.createMissedCallNotification(data.getString("callerName"))
            }
        } else {
            // While the app is in the background, chat messages and missed calls are both shown.
            if (pnType == "chatMessage") {
                executeChatNotification(data, bundle)
            } else if (pnType == "chatCallMiss") {
                var notificationHelper = NotificationHelper(context)
                if (AppConstants.isCallingActive == AppConstants.INACTIVE_CALL) {
                    notificationHelper.cancelCallNotification()
                }
                notificationHelper.createMissedCallNotification(data.getString("callerName"))
            }
        }
    }

    private fun executeChatNotification(data: JSONObject, bundle: Bundle){
        // Tapping the notification opens MainActivity in a fresh task that clears existing
        // activities, with the whole payload plus VIA_NOTIFICATION=true as extras.
        var myIntent = Intent("notification")
        myIntent.setClass(context, MainActivity::class.java)
        bundle.putBoolean("VIA_NOTIFICATION", true)
        myIntent.putExtras(bundle)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        executeGroupNotification(context, data, myIntent, notifyId)
    }

    /**
     * counter is the id of the single message notification and also its PendingIntent request
     * code.
     */
    private fun executeGroupNotification(context: Context, data: JSONObject, myIntent: Intent, counter: Int) {
        // Read before the version check because both branches show the message text; a missing
        // "message" key makes getString throw.
        val body = data.getString("message")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request code is the notification id, so each chat message keeps its own
            // PendingIntent and extras.
            val pendingIntent = PendingIntent.getActivity(context, counter, myIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Every chat message uses this channel on O and later; the channel is registered just
            // before posting.
            val channelId = context.getString(R.string.chat_notification_channel)
            val groupId = data.getString("groupId")
            val groupName = data.getString("groupName")
            val groupProfileImage = data.getString("groupProfileImage")
            val userIconCompat = try {
                val pendingBitmap = Picasso.get()
                    .load(groupProfileImage)
                    .placeholder(R.drawable.avatar)
                // Synchronous load: the calling thread waits for the image download, and a failed
                // load falls back to the avatar icon.
                val userIconBitmap = pendingBitmap.get()
                IconCompat.createWithBitmap(userIconBitmap)
            } catch (e: Exception) {
                IconCompat.createWithResource(context, R.drawable.avatar)
            }

            // The same Person is both the conversation's user and the sender of its only message,
            // so the group name and image appear as the sender.
            val sender = Person.Builder()
                .setName(groupName)
                .setIcon(userIconCompat)
                .build()
            // Each child notification holds exactly one message stamped with the current time and
            // joins the group named by groupId.
            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)
                .setStyle(
                    NotificationCompat.MessagingStyle(sender).addMessage(
                        body,
                        Date().time, sender
                    )
                )
                .setGroup(groupId)
                .setContentIntent(pendingIntent)
                .build()

            // Each summary shows only the newest message line under the group name; because it is
            // re-posted with the same tag and id, it replaces the earlier summary for that group.
            val summaryBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_appicon_notification)
                .setStyle(
                    NotificationCompat.InboxStyle()
                        .addLine(body)
                        .setBigContentTitle(groupName)
                )
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setGroup(groupId)
                .setGroupSummary(true)
                .setContentIntent(pendingIntent)
                .build()
            val notificationManager = NotificationManagerCompat.from(context)
            // Creating a channel whose id already exists does not reset the settings the user has
            // chosen for it, so repeating this call for every message is harmless.
            val notificationChannel = NotificationChannel(channelId, context.getString(R.string.chat), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
            // Posted without a tag, so children from different groups are kept apart only by their
            // counter ids.
            notificationManager.notify(counter, notificationBuilder)
            try {
                // The summary id is taken from the leading bytes of the group id
                val grpId = groupId?.toByteArray()
                val byteBuf = ByteBuffer.wrap(grpId)
                // Reads the first four bytes big-endian, e.g. "abcd" gives 0x61626364 =
                // 1633837924. The group id is used as the tag, so groups sharing those bytes keep
                // separate summaries. Ids under four bytes throw and fall through to the catch.
                val summaryId = byteBuf.int
                notificationManager.notify(groupId, summaryId, summaryBuilder)
            } catch (e: Exception){
                // Every group whose id is too short shares this one summary id, tagged by group id.
                notificationManager.notify(groupId, 159, summaryBuilder)
            }
        } else{
            // Before O there is no grouping or sender image; only the message body is shown.
            executeNotification(context, myIntent, body, counter)

        }
    }

    /**
     * Builds a plain notification titled with the app name that uses the default notification
     * sound and is dismissed when tapped.
     */
    private fun executeNotification(context: Context, myIntent: Intent, body: String?, counter: Int){

        // As in the grouped path, the counter serves as the request code, so each notification
        // keeps its own intent extras.
        val pendingIntent = PendingIntent.getActivity(context, counter, myIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION)
        val channelId = context.getString(R.string.default_notification_channel_id)
        // Channels exist only on O and later; on older versions the builder ignores channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_appicon_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
            .build()

        notificationManager.notify(counter, notificationBuilder)
    }

    private fun sendPushNotification(
        notificaitonBundle: Bundle,
        notificationRecdUserId: String,
        notificationType: String
    ) {
        if (notificationRecdUserId.equals(
                CommonConstants.getUseridString(
                    context
                ), ignoreCase = true
            )
        ) {
            if (notificationType.equals(
                    "updateNotification",
                    ignoreCase = true
                )
            ) {
                val notificationAlertIntent = Intent()
                notificationAlertIntent.setClass(
                    context,
                    NotificationCriticalUpdateAlert::class.java
                )

                notificaitonBundle.putBoolean("VIA_NOTIFICATION", true)
                notificationAlertIntent.putExtras(notificaitonBundle)
                notificationAlertIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(notificationAlertIntent)
            } else {
                val notificationAlertIntent = Intent()
                notificationAlertIntent.setClass(context, NotificationAlert::class.java)
                notificaitonBundle.putBoolean("VIA_NOTIFICATION", true)
                notificationAlertIntent.putExtras(notificaitonBundle)

                notificationAlertIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(notificationAlertIntent)
            }

        }
    }

    /**
     * Starts the incoming-call service only for fresh calls. For example, a callStartTime 20,000
     * ms in the past gives 20 s, which is under 31, so the service starts; at 31 s or more the
     * push is treated as stale and dropped. The push is also dropped while another call is active.
     */
    private fun callingNotification(callNotificationModel: CallNotificationModel?) {
        val currentTimeInMilis = System.currentTimeMillis()
        val timeDiff = currentTimeInMilis - callNotificationModel?.callStartTime!!
        val timeInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeDiff)
        if(timeInSeconds < 31 && AppConstants.isCallingActive == AppConstants.INACTIVE_CALL){
            val notificationAlertIntent = Intent(context, CallingService::class.java)
            // The model travels as a Parcelable extra, and initIncoming=true flags it as a new
            // incoming call for CallingService.
            notificationAlertIntent.putExtra("incomingCallData", callNotificationModel as Parcelable)
            notificationAlertIntent.putExtra("initIncoming", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O onward, a service started in the background has to be started as a
                // foreground service and must call startForeground shortly after it starts.
                context.startForegroundService(notificationAlertIntent)
            }else {
                context.startService(notificationAlertIntent)
            }
        }
    }
}

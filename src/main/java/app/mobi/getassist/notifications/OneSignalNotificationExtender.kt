package app.mobi.getassist.notifications

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class OneSignalNotificationExtender : NotificationExtenderService() {
    /**
     * Always returns true, so OneSignal never displays any received notification through its
     * default display.
     */
    override fun onNotificationProcessing(notification: OSNotificationReceivedResult?): Boolean {
        // Read properties from result.
        val title = notification?.payload?.title
        val body = notification?.payload?.body
        val additionalData = notification?.payload?.additionalData


        // Return true to stop the notification from displaying.
        return true
    }
}

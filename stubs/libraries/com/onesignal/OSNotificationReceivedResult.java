// Stand-in for OneSignal 3.x's OSNotificationReceivedResult (a push service that can't be had here).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}

// Stand-in for OneSignal 3.x's OSNotification (a push service that can't be had here): a received payload and whether the app was in focus.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
    public boolean isAppInFocus;
}

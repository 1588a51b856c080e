// Stand-in for OneSignal 3.x's NotificationExtenderService (a push service that can't be had here): a service whose subclass decides whether a received payload is displayed.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service {
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for OneSignal 3.x's OSNotificationPayload (a push service that can't be had here): title, body and the sender's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}

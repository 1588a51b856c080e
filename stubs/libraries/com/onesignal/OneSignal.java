// Stand-in for OneSignal 3.x (a push service that can't be had here): keeps this device's tags in memory, answers tag changes on the main thread, and hands a notification to the registered handler through receive().
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {
    /**
     * Tags are kept only in this process here, where OneSignal stores them on its server for the
     * device.
     */
    private static final JSONObject tags = new JSONObject();
    private static NotificationReceivedHandler receivedHandler;
    private static boolean initialized;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface ChangeTagsUpdateHandler {
        void onSuccess(JSONObject tags);

        void onFailure(SendTagsError error);
    }

    public static class SendTagsError {
        private final int code;
        private final String message;

        SendTagsError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "SendTagsError " + code + ": " + message;
        }
    }

    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * The display option is ignored here, while OneSignal uses it to choose how a notification
         * shows when the app is in focus.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /**
         * Also ignored here.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            receivedHandler = handler;
            initialized = true;
        }
    }

    /**
     * The context is not used here.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTags(JSONObject keyValues) {
        sendTags(keyValues, null);
    }

    public static void sendTags(JSONObject keyValues, ChangeTagsUpdateHandler handler) {
        JSONObject result;
        synchronized (tags) {
            Iterator<String> keys = keyValues.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    tags.put(key, keyValues.get(key));
                }
                result = new JSONObject(tags.toString());
            } catch (JSONException e) {
                answer(handler, null, e.getMessage());
                return;
            }
        }
        answer(handler, result, null);
    }

    public static void deleteTags(String jsonArray, ChangeTagsUpdateHandler handler) {
        JSONObject result;
        synchronized (tags) {
            try {
                JSONArray keys = new JSONArray(jsonArray);
                for (int i = 0; i < keys.length(); i++) {
                    tags.remove(keys.getString(i));
                }
                result = new JSONObject(tags.toString());
            } catch (JSONException e) {
                answer(handler, null, e.getMessage());
                return;
            }
        }
        answer(handler, result, null);
    }

    /** Hands a notification to the handler registered at init, as the push service does on arrival. */
    public static void receive(OSNotification notification) {
        if (initialized && receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
    }

    private static void answer(ChangeTagsUpdateHandler handler, JSONObject result, String error) {
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                handler.onSuccess(result);
            } else {
                handler.onFailure(new SendTagsError(-1, error));
            }
        });
    }
}

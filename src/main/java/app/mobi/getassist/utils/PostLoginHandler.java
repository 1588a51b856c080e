package app.mobi.getassist.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.services.NotificationCriticalUpdateAlert;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every login outside the login screen does once the server has accepted the user: stores the
 * session, tags the device for push, and reports an update the server asks for to the
 * PostLoginListener.
 */
public class PostLoginHandler {

    private final Context context;
    private final PostLoginListener listener;
    private final SessionManager sessionManager;

    public PostLoginHandler(Context context, PostLoginListener listener) {
        this.context = context;
        this.listener = listener;
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Stores the logged user (token, id, login flag) and sends the push tags. A critical update
     * goes to callCriticalUpdateAlert and an optional one, unless the user dismissed it before, to
     * showNormalUpdateAlert. Otherwise the caller goes on with its own next step; canContinue
     * comes after the optional update alert is dismissed.
     */
    public void createSession(UserLoggedData userLoggedData, boolean fromFacebook) {
        if (userLoggedData == null) {
            return;
        }
        userLoggedData.setViaFacebook(fromFacebook);
        sessionManager.updateLoggedUserData(userLoggedData);
        sessionManager.setLoggedUserId("" + userLoggedData.getUserid());

        try {
            JSONObject onesignalJsonUserTag = new JSONObject();
            onesignalJsonUserTag.put("userId", userLoggedData.getUserid());
            onesignalJsonUserTag.put("userGUID", userLoggedData.getGuid());
            onesignalJsonUserTag.put("platform", "android");
            onesignalJsonUserTag.put("usertype", userLoggedData.getRole());
            onesignalJsonUserTag.put("device", "MOBILE");
            OneSignal.sendTags(onesignalJsonUserTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (listener == null) {
            return;
        }
        // Same rule as the login screen: build "1.2.5" never gets the critical update screen.
        if (userLoggedData.isCriticalUpdate() && !"1.2.5".equalsIgnoreCase(userLoggedData.getBuildVersion())) {
            listener.callCriticalUpdateAlert();
        } else if (userLoggedData.isUpdateRequire() && sessionManager.getAppUpdatesPrefValue()) {
            listener.showNormalUpdateAlert();
        }
    }

    /**
     * Opens the critical update screen in a new task.
     */
    public void callCriticalUpdateAlert() {
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), NotificationCriticalUpdateAlert.class);
        intent.putExtra("VIA_NOTIFICATION", false);
        intent.putExtra("WALLID", "1");
        intent.putExtra("USERID", CommonConstants.getUseridString(context));
        intent.putExtra("WALLTYPE", "updateNotification");
        intent.putExtra("NOTIFICATION_MSG", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Offers the store. Dismissing stops the alert for later logins and lets the caller continue.
     */
    public void showNormalUpdateAlert() {
        new AlertDialogManager(context).showAlertDialog(context.getString(R.string.normal_update_msg),
                context.getString(R.string.go_to_playstore), context.getString(R.string.dismiss),
                new AlertDialogManager.OnCustomDialogClicklistenr() {
                    @Override
                    public void onPositiveClick() {
                        goToPlayStore();
                    }

                    @Override
                    public void onNegativeClick() {
                        sessionManager.updateAppUpdatesPref(true);
                        if (listener != null) {
                            listener.canContinue();
                        }
                    }
                });
    }

    private void goToPlayStore() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

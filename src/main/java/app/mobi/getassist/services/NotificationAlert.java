/*
 * Shows a non-cancelable alert with the pushed notification's message while the device's default
 * notification sound plays, then routes the user when OK is tapped. onCreate copies the intent
 * extras into the four fields, builds and shows the dialog, and starts the ringtone. The OK
 * handler later reads wall_type to pick the target screen and passes wall_id and user_id along.
 * Every button path ends in finish(), so this activity does not stay on the back stack.
 */
package app.mobi.getassist.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.JobDetailsActivity;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;

import timber.log.Timber;

public class NotificationAlert extends Activity {

    private String wall_id;
    private String wall_type;
    private String user_id;
    private String notification_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_alert);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Ringtone ringtone = RingtoneManager.getRingtone(NotificationAlert.this, notification);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Missing keys fall back to "0" for the ids and a single space for type and message. A
            // type of " " matches no case in the OK handler, so OK just closes the alert.
            wall_id = bundle.getString("WALLID", "0");
            wall_type = bundle.getString("WALLTYPE", " ");
            user_id = bundle.getString("USERID", "0");
            notification_msg = bundle.getString("NOTIFICATION_MSG", " ");
        }

        AlertDialog.Builder alert;
        // The Material light alert theme exists only from API 21 (Lollipop); older devices get the
        // builder's default theme.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alert = new AlertDialog.Builder(NotificationAlert.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alert = new AlertDialog.Builder(NotificationAlert.this);
        }

        alert.setTitle(getString(R.string.app_name));
        alert.setMessage(notification_msg);
        alert.setIcon(R.drawable.appicon);
        // Not cancelable, so back presses and outside taps cannot dismiss it; the user must choose
        // OK or Cancel, and both end the activity.
        alert.setCancelable(false);

        alert.setPositiveButton(getResources().getString(R.string.ok), (dialog, whichButton) -> {
            // Stops the sound started at the end of onCreate before leaving.
            ringtone.stop();
            Intent notificationIntent = new Intent();
            switch (wall_type) {
                case "jobCreate":
                case "jobSelectCandidate":
                case "jobAppointmentAccepted":
                    Bundle notBundle = new Bundle();
                    notificationIntent.setClass(getApplicationContext(), JobDetailsActivity.class);
                    notBundle.putBoolean("VIA_NOTIFICATION", true);
                    notBundle.putString("JOBID", wall_id);
                    notBundle.putString("USERID", user_id);
                    notificationIntent.putExtras(notBundle);
                    // NEW_TASK together with CLEAR_TASK makes the target the root of a fresh task,
                    // replacing whatever the app had open.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(notificationIntent);
                    finish();
                    break;
                case "requestAppointmentApplied":
                case "requestAppointmentAccepted":
                case "requestAppointmentDecline":
                case "projectLogInvoice":
                case "requestAppointmentClosed":
                case "commentDiscussionPost":
                case "createBulletinBoardPost":
                case "commentBulletinBoardPost":
                case "createDiscussionPost":
                case "createWhatsNewPost":
                case "commentWhatsNewPost":
                case "requestAppointmentSelected":
                case "requestAppointmentReply":
                case "requestCreate":
                    notificationIntent.setClass(getApplicationContext(), MainActivity.class);
                    // Unlike the other branches, this forwards the original extras unchanged
                    // (WALLID, WALLTYPE, USERID, NOTIFICATION_MSG) plus the flag, leaving
                    // MainActivity to decide where to go from the type.
                    Bundle notBundle1 = getIntent().getExtras();
                    notBundle1.putBoolean("VIA_NOTIFICATION", true);
                    notificationIntent.putExtras(notBundle1);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(notificationIntent);
                    finish();
                    break;
                case "communityInvitaton":
                    Bundle notBundle2 = new Bundle();
                    notificationIntent.setClass(getApplicationContext(), CommunityDetailActivity.class);
                    notBundle2.putBoolean("VIA_NOTIFICATION", true);
                    notBundle2.putString("COMMUNITYID", wall_id);
                    notBundle2.putString("USERID", user_id);
                    notificationIntent.putExtras(notBundle2);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(notificationIntent);
                    finish();
                    break;
                // Unknown types start nothing and only close the alert.
                default:
                    finish();
                    break;
            }
        });

        alert.setNegativeButton(R.string.cancel, (dialog, whichButton) -> finish());

        alert.show();

        // The sound starts after the dialog is shown; a playback failure is only logged, so the
        // dialog still works.
        try {
            ringtone.play();
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }
}

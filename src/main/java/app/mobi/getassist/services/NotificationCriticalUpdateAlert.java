/*
 * Shows one of two update prompts chosen by the WALLID extra: "0" gives a dismissible prompt, "1"
 * a prompt whose only button opens the store, and any other value closes the screen at once. The
 * static isRedirected flag links that second prompt to onResume. Tapping OK sets the flag and
 * opens the store, and when the user comes back to this screen the prompt is shown again.
 */
package app.mobi.getassist.services;

import android.app.AlertDialog;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.utils.SessionManager;

import timber.log.Timber;

public class NotificationCriticalUpdateAlert extends GABaseActivity {

    private Ringtone ringtone;
    private String wall_id;

    /**
     * Static, so its value outlives this instance; onCreate resets it so a new launch never starts
     * in the redirected state.
     */
    private static boolean isRedirected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.notification_alert);

        isRedirected = false;

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // A missing key yields "2", which hits the default branch and finishes without a
            // prompt.
            wall_id = bundle.getString("WALLID", "2");
        }

        switch (wall_id) {
            case "0":
                showNormalUpdateAlert();
                break;
            case "1":
                // if app not updated from play store then
                // this will show every time when
                // user clicks on notification..
                showCriticalUpdateAlert();
                break;
            default:
                finish();
                break;
        }

        try {
            ringtone.play();
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but the flag is still false then, so the
        // critical prompt is not shown twice on launch.
        if (isRedirected) {
            if (wall_id.equals("1")) {
                // Cleared before re-showing so each return from the store produces exactly one
                // prompt.
                isRedirected = false;
                showCriticalUpdateAlert();
            }
        }
    }

    /**
     * Shows the pop up saying that update the app.
     */
    @Override
    protected void showNormalUpdateAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(NotificationCriticalUpdateAlert.this);

        alert.setTitle(getString(R.string.app_name));
        alert.setMessage(getResources().getString(R.string.normal_update_msg));
        alert.setCancelable(false);

        alert.setNegativeButton(getResources().getString(R.string.dismiss), (dialog, whichButton) -> {
            ringtone.stop();
            // Records the dismissal through SessionManager before closing.
            new SessionManager(NotificationCriticalUpdateAlert.this).updateAppUpdatesPref(true);
            finish();
        });

        alert.setPositiveButton(getResources().getString(R.string.go_to_playstore), (dialog, whichButton) -> {
            ringtone.stop();
            goToPlayStore(NotificationCriticalUpdateAlert.this);
            finish();
        });

        alert.show();
    }

    // If critical update then pops up every time to update the app.
    private void showCriticalUpdateAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(NotificationCriticalUpdateAlert.this);

        alert.setTitle(getString(R.string.app_name));
        alert.setMessage(getResources().getString(R.string.critical_update_msg));
        alert.setCancelable(false);

        alert.setPositiveButton(getResources().getString(R.string.ok), (dialog, whichButton) -> {
            ringtone.stop();
            // Set before leaving for the store. The activity is not finished here, so it resumes
            // when the user returns and onResume shows the prompt again.
            isRedirected = true;
            // if critical update then go to play store..
            goToPlayStore(NotificationCriticalUpdateAlert.this);
        });
        // when rediect to play store and open the app loop again go to the
        // showCriticalUpdate method..

        alert.show();
    }

}

/*
 * Robolectric tests that feed push messages into AppMessagingService and OneSignal and check the
 * results in the tray, in an alert screen and on the stub backend. A BackendServer is started once
 * for the class, and each test first signs "mia" in through LoginJobsTest.mainScreen, then calls
 * stopApp afterwards. Whether a push reaches the tray or the alert depends on whether the main
 * screen is paused. In the background test, the tray entry's intent opens MainActivity, which must
 * then forward to the screen the push refers to.
 */
package app.mobi.getassist.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.mobi.getassist.Backend;
import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.services.NotificationAlert;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendServer;

/** Push notifications: the tray, the in-app alert, the token, the badge. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Started once by startBackend and shared by every test in the class, so changes made to its
     * store by one test, such as mia's deviceUid, stay visible to later tests.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        LoginJobsTest.stopApp();
    }

    /**
     * Builds the data-only message the service reads: the pnType, pnReferenceId and message keys
     * come from the arguments, and the recipient key pnSendUserTo is always "101".
     */
    private static RemoteMessage push(String type, String referenceId, String message) {
        Bundle data = new Bundle();
        data.putString("pnType", type);
        data.putString("pnReferenceId", referenceId);
        data.putString("message", message);
        data.putString("pnSendUserTo", "101");
        return new RemoteMessage(data);
    }

    /**
     * Queries the shadow NotificationManager on each call, so calling it again after a push shows
     * what that push added.
     */
    private List<Notification> tray() {
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushInTheBackgroundGoesToTheTrayAndOpensItsScreen() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        // MainActivity resets the badge count (mia has 3 in the data file) when it shows
        Backend.idleUntil(() -> Integer.valueOf(0).equals(LoginJobsTest.user(backend, "mia").get("badgeCount")));
        // the user leaves the app
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);

        // Robolectric creates the service and runs its onCreate; the test then calls the service's
        // callbacks directly.
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onMessageReceived(push("communityInvitaton", "201", "You are invited to Chelsea Neighbours"));
        List<Notification> tray = tray();
        assertEquals(1, tray.size());
        assertEquals("You are invited to Chelsea Neighbours", shadowOf(tray.get(0)).getContentText().toString());

        // a chat message is not put in the tray by this service
        service.onMessageReceived(push("chatMessage", "g-1", "hi"));
        // The count stays at one, so a chatMessage push must not add or replace a tray entry.
        assertEquals(1, tray().size());
        // a newer one beside it leaves the first its own screen
        service.onMessageReceived(push("requestAppointmentReply", "302", "Ana replied to your request"));
        assertEquals(2, tray().size());

        // The first entry's PendingIntent targets MainActivity rather than the community screen,
        // so the reference id "201" has to survive a trip through MainActivity to reach
        // CommunityDetailActivity as COMMUNITYID.
        Intent open = shadowOf(tray.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        LoginJobsTest.launch(open);
        Intent community = LoginJobsTest.awaitStarted(app, CommunityDetailActivity.class);
        assertEquals("201", community.getStringExtra("COMMUNITYID"));
    }

    @Test
    public void aPushInTheForegroundIsAnAlertAndANewTokenIsSent() throws Exception {
        // the device's notification sound, which the alert plays
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
                android.provider.Settings.System.DEFAULT_NOTIFICATION_URI), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        // Unlike the background test, the main screen is not paused here, so the push is handled
        // as a foreground one.
        LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onMessageReceived(push("requestAppointmentReply", "302", "Ana replied to your request"));
        Intent alertIntent = LoginJobsTest.awaitStarted(app, NotificationAlert.class);
        // A foreground push goes only to the NotificationAlert screen, and nothing is posted to
        // the tray.
        assertTrue(tray().isEmpty());
        Activity alert = LoginJobsTest.launch(alertIntent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ana replied to your request", shadowOf(dialog).getMessage().toString());
        // The positive button must open MainActivity with WALLTYPE set to the push's pnType and
        // WALLID set to its reference id, and it must finish the alert.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent wall = LoginJobsTest.awaitStarted(app, MainActivity.class);
        assertEquals("requestAppointmentReply", wall.getStringExtra("WALLTYPE"));
        assertEquals("302", wall.getStringExtra("WALLID"));
        assertTrue(alert.isFinishing());

        service.onNewToken("token-after-refresh");
        // The refreshed token is expected to reach the backend as mia's deviceUid, which can
        // happen only after a network call, so the test polls for it.
        Backend.idleUntil(() -> "token-after-refresh".equals(LoginJobsTest.user(backend, "mia").get("deviceUid")));
    }

    @Test
    public void aMissedCallFromOneSignalIsPostedInTheTray() throws Exception {
        LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        // Only pnType and callerName are set in additionalData, and this is all the missed-call
        // path needs to build its tray entry.
        notification.payload.additionalData = new JSONObject().put("pnType", "chatCallMiss").put("callerName", "Ana Park");
        // The app is marked as in focus, yet a missed call is still expected in the tray and not
        // in an alert.
        notification.isAppInFocus = true;
        OneSignal.receive(notification);
        List<Notification> tray = tray();
        assertEquals(1, tray.size());
        // The content text and the title are joined, so the check passes whichever field holds the
        // caller's name, and the joined string is also the failure message.
        assertTrue(String.valueOf(shadowOf(tray.get(0)).getContentText()) + shadowOf(tray.get(0)).getContentTitle(),
                (String.valueOf(shadowOf(tray.get(0)).getContentText()) + shadowOf(tray.get(0)).getContentTitle()).contains("Ana Park"));
    }
}

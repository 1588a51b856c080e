/*
 * Tests the notification centre under Robolectric against a stub backend shared by the class. Each
 * test logs in, opens the centre through the drawer, and waits for the two seeded notifications to
 * load. It then checks the screen and the backend's "notifications" rows after the user acts.
 * Choosing an item finishes the centre with a result. The test hands that result to the main
 * screen by hand, which then restarts itself filtered on the chosen post.
 */
package app.mobi.getassist.v2.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.Backend;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** The notification centre: drawer item 1, its pages, reading items. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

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
     * Clicks drawer item 1 through the ListView's shadow, launches the started
     * NotificationActivity, and returns it only once the list holds both notifications.
     */
    private Activity notificationCentre(Activity main) throws Exception {
        ListView drawer = main.findViewById(R.id.menuListView);
        shadowOf(drawer).performItemClick(1);
        Intent open = LoginJobsTest.awaitStarted(app, NotificationActivity.class);
        Activity centre = LoginJobsTest.launch(open);
        Backend.idleUntil(() -> {
            RecyclerView list = centre.findViewById(R.id.notificationRecyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        return centre;
    }

    /**
     * True when any row with this message id is marked read; a message id not in the store gives
     * false.
     */
    private static boolean read(BackendServer backend, String messageId) {
        return backend.store().rows("notifications").stream()
                .anyMatch(n -> messageId.equals(n.get("messageId")) && Boolean.TRUE.equals(n.get("isRead")));
    }

    @Test
    public void choosingANotificationMarksItReadAndFiltersTheWall() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        Activity centre = notificationCentre(main);
        List<String> texts = LoginJobsTest.texts(centre);
        assertTrue(texts.toString(), texts.contains("Ana replied to your request"));
        assertTrue(texts.toString(), texts.contains("You are invited to Chelsea Neighbours"));

        RecyclerView list = centre.findViewById(R.id.notificationRecyclerView);
        // The two items' order isn't assumed; the reply's position is taken from the order their
        // texts appear, so 0 if the reply text comes first, otherwise 1.
        int request = texts.indexOf("Ana replied to your request") < texts.indexOf("You are invited to Chelsea Neighbours") ? 0 : 1;
        list.findViewHolderForAdapterPosition(request).itemView.findViewById(R.id.parentLayout).performClick();
        // Choosing an item finishes the centre, and the server records it as read.
        Backend.idleUntil(centre::isFinishing);
        assertTrue(read(backend, "901"));

        // MainActivity takes the result and opens the wall filtered on that post
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        // receiveResult above delivers the centre's result to the main screen. The main screen
        // then starts itself again, carrying the wall type and post id as extras.
        Intent filtered = LoginJobsTest.awaitStarted(app, MainActivity.class);
        assertEquals("requestAppointmentReply", filtered.getStringExtra("WALLTYPE"));
        assertEquals("302", filtered.getStringExtra("WALLID"));
    }

    @Test
    public void markAllAsReadEmptiesThePagesAndTheServerKeepsIt() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        Activity centre = notificationCentre(main);
        // Before marking, the community tab's label counts one unread item.
        assertTrue(LoginJobsTest.texts(centre).contains("community (1)"));
        centre.findViewById(R.id.markAllReadButton).performClick();
        // Both messages must be read in the store before the empty-state text is checked.
        Backend.idleUntil(() -> read(backend, "901") && read(backend, "902"));
        assertTrue(LoginJobsTest.texts(centre).contains("You have no new Notifications"));
        for (Map<String, Object> n : backend.store().rows("notifications")) {
            // Every notification of user 101 is read afterwards; userId is compared as an Integer,
            // and rows of other users are skipped.
            if (Integer.valueOf(101).equals(n.get("userId"))) assertEquals(Boolean.TRUE, n.get("isRead"));
        }
    }
}

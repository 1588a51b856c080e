/*
 * Robolectric test of syncing appointments into the device calendar. Ana's invitations are created
 * through the stub backend's HTTP API, and a fake Calendars cursor offers one calendar, "Work"
 * with id 7. Logging in as bob shows a chooser dialog, and after a calendar is picked every event
 * written to CalendarContract.Events must carry that id. MainActivity then schedules an alarm for
 * CalenderAsyncReciever, and firing that alarm by hand must add only the events that arrived since
 * the last write.
 */
package app.mobi.getassist.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import app.mobi.getassist.Backend;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.backgroundworkers.CalenderAsyncReciever;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import stub.backend.BackendServer;

/** Calendar sync of appointments: the calendar picked at login, then the alarm. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Removes every Event post, including those made by anaInvitesBob, so the next test starts
        // without them.
        backend.store().removeRows("posts", "discussionType", "Event");
        LoginJobsTest.stopApp();
    }

    /**
     * Sends the body as JSON to the backend's api action URL and parses the reply as a Map.
     * Requesting the output stream turns the connection into a POST, and the token header is sent
     * only when a token is given.
     */
    private static Map<?, ?> post(String action, String token, Object body) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(backend.baseUrl() + "/index.php?r=api/api/" + action).openConnection();
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        if (token != null) call.setRequestProperty("token", token);
        try (OutputStream out = call.getOutputStream()) {
            out.write(new ObjectMapper().writeValueAsBytes(body));
        }
        return new ObjectMapper().readValue(call.getInputStream(), Map.class);
    }

    /** Ana invites bob to an event, as her app does. */
    private static void anaInvitesBob(String title, String date) throws Exception {
        Map<?, ?> login = post("login", null, Map.of("username", "ana", "password", "ana-pass-1"));
        // The login reply keeps the token in the first element of its data list.
        String token = (String) ((Map<?, ?>) ((List<?>) login.get("data")).get(0)).get("token");
        // userList holds 102 as the invited user, and postType Event is the value tearDown removes
        // by.
        post("SaveCommunityDiscussionEventPost", token, Map.of("postData", Map.of("postType", "Event", "eventTitle", title,
                "eventDate", date, "userList", List.of(102))));
    }

    /**
     * Collects the titles of every insert into the Events table, in the order they were made, and
     * asserts on the way that each one went to calendar 7, the _id of the only fake calendar row.
     */
    private List<String> writtenTitles() {
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        return resolver.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI))
                .map(s -> {
                    ContentValues v = s.getContentValues();
                    assertEquals(7L, (long) v.getAsLong(CalendarContract.Events.CALENDAR_ID));
                    return v.getAsString(CalendarContract.Events.TITLE);
                })
                .collect(Collectors.toList());
    }

    @Test
    public void theCalendarPickedAtLoginGetsTheEventsAndTheAlarmAddsNewOnes() throws Exception {
        anaInvitesBob("Boiler inspection", "2027-01-10 18:00:00");
        org.robolectric.fakes.RoboCursor calendars = new org.robolectric.fakes.RoboCursor();
        calendars.setColumnNames(List.of("_id", "name", "account_name", "account_type"));
        // One calendar row, whose _id 7 is the value writtenTitles later requires in every insert.
        calendars.setResults(new Object[][]{{7L, "Work", "bob@example.org", "com.google"}});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        Activity login = LoginJobsTest.loginScreen(app);
        LoginJobsTest.logIn(app, login, "bob", "bob-pass-1");
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser is "Work", so the dialog lists the name column.
        assertEquals("Work", choose.getListView().getAdapter().getItem(0));
        shadowOf(choose).clickOnItem(0);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = LoginJobsTest.awaitStarted(app, MainActivity.class);
        List<String> written = writtenTitles();
        // The test checks that the title is present and not the exact list, so other events
        // written at login do not break it.
        assertTrue(written.toString(), written.contains("Boiler inspection"));

        // the wall schedules the sync alarm; when it fires only the new event is written
        LoginJobsTest.launch(main);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm's PendingIntent is unwrapped to its saved intent, which must target
        // CalenderAsyncReciever.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(CalenderAsyncReciever.class.getName(), alarm.getComponent().getClassName());
        anaInvitesBob("Quote review", "2027-01-12 09:30:00");
        // The alarm is fired by calling onReceive directly with that intent.
        new CalenderAsyncReciever().onReceive(app, alarm);
        Backend.idleUntil(() -> writtenTitles().size() > written.size());
        // Only the inserts after the earlier count are compared, and they must be exactly "Quote
        // review", so the event already written at login is not written again.
        assertEquals(List.of("Quote review"), writtenTitles().subList(written.size(), writtenTitles().size()));
    }
}

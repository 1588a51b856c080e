/*
 * Runs the quick chat sign-up screen under Robolectric against a stub backend that is started once
 * for the whole class. Each test checks both what the screens show and what the backend stored.
 * The first test enters from the request landing screen's chat button. The second opens the
 * registration screen directly with an e-mail already filled in. Asynchronous work is awaited with
 * Backend.idleUntil polling, and the app is stopped after every test so the next one starts
 * without a session.
 */
package app.mobi.getassist.v2.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.mobi.getassist.Backend;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.openrequest.OpenRequestLandingActivity;
import app.mobi.getassist.utils.SessionManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** Quick chat sign-up: e-mail and a picked zip code, then the chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatSignUpJobsTest {

    /**
     * Static so that the one server started in startBackend serves both tests; the first test
     * reads its user rows to check what sign-up wrote.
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

    @Test
    public void chatSignUpWithAPickedZipCodeOpensTheChatList() throws Exception {
        // Done before any screen starts, in both tests.
        Backend.deviceId(app);
        Activity landing = LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        landing.findViewById(R.id.chatNowButton).performClick();
        // The chat button only starts an intent; awaitStarted picks that intent up and launch
        // creates the registration screen from it.
        Activity screen = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, ChatRegistrationActivity.class));
        ((EditText) screen.findViewById(R.id.emailEditText)).setText("sam@example.org");

        // a typed zip code that no suggestion confirmed is refused
        AutoCompleteTextView zip = screen.findViewById(R.id.postalCodeEditText).findViewById(R.id.requestQueryExitText);
        // The text is typed but no suggestion is chosen, so the click is refused with the
        // postal-code message even though the e-mail is valid.
        zip.setText("100");
        screen.findViewById(R.id.startChatButton).performClick();
        assertTrue(LoginJobsTest.texts(screen).contains("Please enter postal code."));

        // Waits for the suggestions for the typed prefix to load with exactly two entries and the
        // popup open; the count check keeps setListSelection(1) from pointing past the end.
        Backend.idleUntil(() -> zip.getAdapter() != null && zip.getAdapter().getCount() == 2 && zip.isPopupShowing());
        zip.setListSelection(1);
        // performCompletion commits the selected entry, the second of the two, which fills the
        // field with 10002; only a completed suggestion is accepted as the zip.
        zip.performCompletion();
        assertEquals("10002", zip.getText().toString());
        screen.findViewById(R.id.startChatButton).performClick();

        Intent main = LoginJobsTest.awaitStarted(app, MainActivity.class);
        Map<String, Object> sam = LoginJobsTest.user(backend, "sam@example.org");
        assertEquals("10002", sam.get("zip"));
        // The session keeps the id the server assigned, so both sides are compared as strings.
        assertEquals(String.valueOf(sam.get("userId")), new SessionManager(app).getUserId());
        // Launching the main screen is what goes on to start the chat list.
        LoginJobsTest.launch(main);
        LoginJobsTest.awaitStarted(app, ActiveChatListingActivity.class);
    }

    @Test
    public void chatSignUpRefusesABadEmailAndShowsTheServersAnswerForARegisteredOne() throws Exception {
        Backend.deviceId(app);
        // The screen opens with an address that fails validation, so the first click is refused
        // with the e-mail message.
        Activity screen = LoginJobsTest.launch(ChatRegistrationActivity.Companion.newInstance(app, "not-an-email"));
        screen.findViewById(R.id.startChatButton).performClick();
        assertTrue(LoginJobsTest.texts(screen).contains("Please enter valid Email Address."));

        ((EditText) screen.findViewById(R.id.emailEditText)).setText("mia@example.org");
        AutoCompleteTextView zip = screen.findViewById(R.id.postalCodeEditText).findViewById(R.id.requestQueryExitText);
        zip.setText("1000");
        // No count is checked here, because only the first entry is picked.
        Backend.idleUntil(() -> zip.getAdapter() != null && zip.isPopupShowing());
        zip.setListSelection(0);
        zip.performCompletion();
        screen.findViewById(R.id.startChatButton).performClick();
        // This refusal comes from the server's answer, not the screen's own checks, so it is
        // waited for.
        Backend.idleUntil(() -> LoginJobsTest.texts(screen).contains("This e-mail is already registered"));
        // A sign-up the server refused leaves the app logged out.
        assertEquals(false, new SessionManager(app).isLoogedIn());
    }
}

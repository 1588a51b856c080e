/*
 * Robolectric tests of a service request made before the user has an account.
 * OpenRequestLandingActivity turns a search suggestion into an OpenRequestActivity wizard, which
 * steps through the description, the time frame, the budget and the contact page. The e-mail
 * entered on the contact page decides the path: an unknown address signs the user up and leads to
 * the wall, and a known one saves the request and leads to login. The wizard's result is handed
 * back to the landing screen by hand, and the landing screen then starts the next activity. Each
 * test works on its own description text, so tearDown can remove exactly the rows it created.
 */
package app.mobi.getassist.openrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.mobi.getassist.Backend;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.utils.SessionManager;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** A service request without an account: the landing search, the wizard, the sign-up on the way. */
@RunWith(RobolectricTestRunner.class)
public class OpenRequestJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // The singleton outlives each activity, so it is cleared to keep one test's request data
        // from being picked up by the next test.
        OpenRequestSingleton.getInstance().clear();
        // the requests are public: other tests' walls start without them
        backend.store().removeRows("posts", "requestDescription", "The kitchen sink pipe leaks.");
        backend.store().removeRows("posts", "requestDescription", "Two rooms after the move.");
        LoginJobsTest.stopApp();
    }

    /**
     * Only runs the tasks already queued on the main thread, with no condition to wait for, so it
     * is used between wizard pages where no server reply is needed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first suggestion the search field offers for the text. */
    private static void pick(AutoCompleteTextView field, String text) throws Exception {
        field.setText(text);
        // Suggestions appear only some time after the text is set, so the test waits until the
        // adapter has at least one entry and the popup is open before choosing one.
        Backend.idleUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0 && field.isPopupShowing());
        field.setListSelection(0);
        // Selecting row 0 and then completing acts like tapping the first suggestion, and this is
        // what starts the wizard.
        field.performCompletion();
    }

    @Test
    public void aRequestWithoutAnAccountSignsTheUserUpAndOpensTheWall() throws Exception {
        Backend.deviceId(app);
        Activity landing = LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        pick(landing.findViewById(R.id.requestQueryExitText), "pipe");
        Intent wizardIntent = LoginJobsTest.awaitStarted(app, OpenRequestActivity.class);
        // The suggestion "pipe" led to, not the typed text, is passed on as searchedQuery, and it
        // later becomes the request title.
        assertEquals("Leaking pipe repair", wizardIntent.getStringExtra("searchedQuery"));
        Activity wizard = LoginJobsTest.launch(wizardIntent);

        // description: refused while empty
        wizard.findViewById(R.id.action_Next).performClick();
        // An empty description keeps the wizard on its first page and shows the
        // plz_enter_request_desc alert.
        assertEquals(wizard.getString(R.string.plz_enter_request_desc), LoginJobsTest.alertMessage());
        ((EditText) wizard.findViewById(R.id.descriptionEditText)).setText("The kitchen sink pipe leaks.");
        wizard.findViewById(R.id.action_Next).performClick();
        // The time-frame page is loaded only some time after Next, so the test waits for its
        // urgentButton to exist.
        Backend.idleUntil(() -> wizard.findViewById(R.id.urgentButton) != null);
        // time frame: urgent, then the budget the list starts on
        wizard.findViewById(R.id.action_Next).performClick();
        idle();
        wizard.findViewById(R.id.action_Next).performClick();
        idle();

        // contact: an unknown e-mail asks for the zip code and the terms
        ((EditText) wizard.findViewById(R.id.emailEditText)).setText("nora@example.org");
        wizard.findViewById(R.id.nextButton).performClick();
        // The Next button being GONE marks the end of the e-mail check, after which the extra
        // sign-up fields are shown.
        Backend.idleUntil(() -> wizard.findViewById(R.id.nextButton).getVisibility() == android.view.View.GONE);
        ((AutoCompleteTextView) wizard.findViewById(R.id.postalCodeEditText).findViewById(R.id.requestQueryExitText)).setText("10001");
        wizard.findViewById(R.id.submitRequestButton).performClick();
        // A zip code alone does not make the form complete: until the terms box is checked,
        // submitting shows the terms alert.
        assertEquals(wizard.getString(R.string.validate_msg_agree_terms_conditions), LoginJobsTest.alertMessage());
        ((CompoundButton) wizard.findViewById(R.id.rdBtnTerms_Conditions)).setChecked(true);
        wizard.findViewById(R.id.submitRequestButton).performClick();
        // The grapevine button appearing marks the end of the sign-up and the saving of the
        // request.
        Backend.idleUntil(() -> wizard.findViewById(R.id.grapevineButton) != null && wizard.findViewById(R.id.grapevineButton).isShown());

        Map<String, Object> nora = LoginJobsTest.user(backend, "nora@example.org");
        // The session must already hold the new account's id, so signing up during the wizard also
        // logs the user in.
        assertEquals(String.valueOf(nora.get("userId")), new SessionManager(app).getUserId());
        Map<String, Object> request = backend.store().rows("posts").stream()
                .filter(p -> "The kitchen sink pipe leaks.".equals(p.get("requestDescription"))).findFirst().orElseThrow();
        assertEquals("Leaking pipe repair", request.get("requestTitle"));
        assertEquals(String.valueOf(nora.get("userId")), request.get("requestorId"));
        // The time-frame step picked urgent, and the request is expected to be saved with
        // timeframe 1.
        assertEquals(1, request.get("timeframe"));

        // the wall: the wizard hands its result to the landing screen, which opens MainActivity
        wizard.findViewById(R.id.grapevineButton).performClick();
        assertTrue(wizard.isFinishing());
        // Robolectric does not deliver the finished wizard's result on its own, so the result code
        // and intent are passed to the landing screen's onActivityResult here.
        shadowOf(landing).receiveResult(wizardIntent, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        LoginJobsTest.awaitStarted(app, MainActivity.class);
    }

    @Test
    public void aKnownEmailMakesTheRequestAndAsksToLogIn() throws Exception {
        Backend.deviceId(app);
        Activity landing = LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        pick(landing.findViewById(R.id.requestQueryExitText), "clean");
        Intent wizardIntent = LoginJobsTest.awaitStarted(app, OpenRequestActivity.class);
        Activity wizard = LoginJobsTest.launch(wizardIntent);
        ((EditText) wizard.findViewById(R.id.descriptionEditText)).setText("Two rooms after the move.");
        wizard.findViewById(R.id.action_Next).performClick();
        Backend.idleUntil(() -> wizard.findViewById(R.id.urgentButton) != null);
        wizard.findViewById(R.id.action_Next).performClick();
        idle();
        wizard.findViewById(R.id.action_Next).performClick();
        idle();

        ((EditText) wizard.findViewById(R.id.emailEditText)).setText("not-an-email");
        wizard.findViewById(R.id.nextButton).performClick();
        // A badly formed address is shown as an error on the field itself, and not as an alert.
        assertEquals(wizard.getString(R.string.plz_enter_valid_emailAdd), ((EditText) wizard.findViewById(R.id.emailEditText)).getError().toString());
        idle();

        // a business's e-mail is refused with the server's reason
        ((EditText) wizard.findViewById(R.id.emailEditText)).setText("bob@example.org");
        wizard.findViewById(R.id.nextButton).performClick();
        // For bob's address the alert shows the server's reason text, which takes a round trip, so
        // the test waits for both the dialog and that message.
        Backend.idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && "This e-mail belongs to a business account".equals(LoginJobsTest.alertMessage()));

        ((EditText) wizard.findViewById(R.id.emailEditText)).setText("ana@example.org");
        wizard.findViewById(R.id.nextButton).performClick();
        // For a known address the wizard goes straight to the submit button, with no zip code or
        // terms step.
        Backend.idleUntil(() -> wizard.findViewById(R.id.nextButton).getVisibility() == android.view.View.GONE);
        wizard.findViewById(R.id.submitRequestButton).performClick();
        Backend.idleUntil(() -> wizard.findViewById(R.id.loginButton) != null && wizard.findViewById(R.id.loginButton).isShown());
        // The request is saved under requestorId "103" and not under a new account.
        assertTrue(backend.store().rows("posts").stream().anyMatch(p -> "Two rooms after the move.".equals(p.get("requestDescription"))
                && "103".equals(p.get("requestorId"))));

        wizard.findViewById(R.id.loginButton).performClick();
        shadowOf(landing).receiveResult(wizardIntent, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        // After the login button, the landing screen must answer the wizard's result by starting
        // LoginActivity rather than MainActivity.
        LoginJobsTest.awaitStarted(app, app.mobi.getassist.LoginActivity.class);
    }
}

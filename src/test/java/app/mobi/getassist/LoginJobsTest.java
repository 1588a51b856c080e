/*
 * Robolectric tests of every way into the app: the splash with a stored session, e-mail links and
 * push extras, a critical update, the login screen with password, Facebook and fingerprint, member
 * sign-up, and the forgot-password page. All run against a local backend started once per class.
 * The public static helpers are also used as building blocks, and every wait works by stepping the
 * main looper and reading the started-activity queue. tearDown clears the static e-mail bundle,
 * puts the server's build versions back to 1.2.5 and 1.2.0, and resets Dexter and ButterKnife
 * static state, because all of these outlive a test.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.openrequest.OpenRequestLandingActivity;
import app.mobi.getassist.services.NotificationCriticalUpdateAlert;
import app.mobi.getassist.utils.SessionManager;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendServer;

/** The ways in: the start with a stored session, links and pushes, and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        CommonConstants.emailBundle = null;
        backend.store().setBuildVersions("1.2.5", "1.2.0");
        stopApp();
    }

    /** The next screen of the given class the app starts (within 15 s), skipping others it starts on the way. */
    public static Intent awaitStarted(Application app, Class<?> screen) throws InterruptedException {
        // Polls for up to 15 seconds. Each round advances the main looper by 100 ms and takes one
        // started intent off the queue, returning it if its class matches. Intents that do not
        // match are dropped for good.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            // The short real sleep gives background threads, such as the network calls to the
            // backend, time to deliver before the next round.
            Thread.sleep(10);
        }
        // Names the expected screen, so a wrong route fails with a readable message.
        throw new AssertionError("the app did not open " + screen.getSimpleName());
    }

    public static Map<String, Object> user(BackendServer backend, String username) {
        // Linear scan of the store's users rows. The first row with that username is returned;
        // none throws AssertionError.
        for (Map<String, Object> row : backend.store().rows("users")) {
            if (username.equals(row.get("username"))) return row;
        }
        throw new AssertionError("no user " + username);
    }

    /** The wall, as the start with the user's stored session opens it. */
    public static Activity mainScreen(Application app, String user, String password) throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, user, password);
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        // Uses awaitStarted, so any screens the splash opens before MainActivity are skipped.
        return StartApp.launch(awaitStarted(app, MainActivity.class));
    }

    /** Builds the screen the intent names, as the app starts it, and lets its first frames (the menu) draw. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Activity screen = StartApp.launch(intent);
        // 100 ms of main-looper time lets the screen's first posted work, such as its menu, run
        // before the caller reads views.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return screen;
    }

    /** Drops Dexter's one pending permission request, which no screen answers in a test, so the next check can start. */
    public static void dropPermissionRequest() throws ReflectiveOperationException {
        // The instance field is static, which is why set is called with a null target.
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    /** Ends the app as its process ends: also Dexter's one permission request, which no screen answers in a test. */
    public static void stopApp() throws Exception {
        dropPermissionRequest();
        // ButterKnife takes no click until a click's re-enabling runs on the main looper, which a test may end before
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Turns the static debounce flag back on, so the first click in the next test is not
        // dropped.
        clicks.set(null, true);
        Backend.stopApp();
    }


    /** The texts the screen shows now. */
    public static java.util.List<String> texts(Activity screen) {
        // Idles first, so posted text changes are applied before the texts are collected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<String> texts = new java.util.ArrayList<>();
        StartApp.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    public static String alertMessage() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reads the most recent AlertDialog Robolectric recorded, so an older alert can be
        // returned if the expected one was never shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert shown", dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    private Intent splash() throws Exception {
        Backend.deviceId(app);
        // A stored session for the member account, so the splash goes on to MainActivity instead
        // of the landing screen.
        StartApp.storeSession(app, "mia", "mia-pass-1");
        return new Intent(app, SplashScreenActivity.class);
    }

    @Test
    public void storedSessionFollowsTheEmailLinkIntoTheCommunity() throws Exception {
        // The link's query names a user, a wall type and an id. MainActivity must receive WALLTYPE
        // communityDetails and then open CommunityDetailActivity with COMMUNITYID 201.
        Intent start = splash().setData(Uri.parse("getassistapp://www.getassist.example/link?qparam1=u-101-mia&qparam2=communityDetails&qparam3=201"));
        StartApp.launch(start);
        Intent main = awaitStarted(app, MainActivity.class);
        assertEquals("communityDetails", main.getStringExtra("WALLTYPE"));
        StartApp.launch(main);
        Intent community = awaitStarted(app, CommunityDetailActivity.class);
        assertEquals("201", community.getStringExtra("COMMUNITYID"));
    }

    @Test
    public void pushExtrasAreRoutedAndACriticalUpdateBlocksTheStart() throws Exception {
        // Push extras given to the splash are passed to MainActivity as a notification. For this
        // community invitation the community detail screen then opens with id 201.
        Intent start = splash().putExtra("pnReferenceId", "201").putExtra("pnType", "communityInvitaton").putExtra("pnSendUserTo", "101");
        StartApp.launch(start);
        Intent main = awaitStarted(app, MainActivity.class);
        assertTrue(main.getBooleanExtra("VIA_NOTIFICATION", false));
        StartApp.launch(main);
        Intent community = awaitStarted(app, CommunityDetailActivity.class);
        assertEquals("201", community.getStringExtra("COMMUNITYID"));

        // the server now expects a build this one is below the minimum of
        backend.store().setBuildVersions("1.3.0", "1.3.0");
        // After the version change the same stored session no longer reaches the wall; the splash
        // opens the critical update alert instead.
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        awaitStarted(app, NotificationCriticalUpdateAlert.class);
    }

    /** The login screen, from the landing screen's button, with the permissions it asks for granted. */
    public static Activity loginScreen(Application app) throws Exception {
        Backend.resetWsClient();
        Backend.deviceId(app);
        // Granting these up front means no permission prompt can sit between the landing screen
        // and the login screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity landing = StartApp.launch(new Intent(app, OpenRequestLandingActivity.class));
        landing.findViewById(R.id.loginButton).performClick();
        // The landing button's intent is awaited, and the login screen is built from it.
        return StartApp.launch(awaitStarted(app, LoginActivity.class));
    }

    public static void logIn(Application app, Activity login, String username, String password) throws Exception {
        ((EditText) login.findViewById(R.id.editUsername)).setText(username);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        // Only clicks; callers wait for the result themselves, because a valid login needs a
        // backend round trip.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void passwordLoginOpensTheWallWithTheSessionStored() throws Exception {
        Activity login = loginScreen(app);
        logIn(app, login, "mia", "mia-pass-1");
        awaitStarted(app, MainActivity.class);
        SessionManager session = new SessionManager(app);
        // SessionManager reads the stored session, so a new instance sees what the login saved.
        assertTrue(session.isLoogedIn());
        assertEquals("101", session.getUserId());
        assertFalse(session.getProfileTokenValue().isEmpty());
        // The backend must have saved the device's Firebase token as this user's deviceUid during
        // login.
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), user(backend, "mia").get("deviceUid"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        Activity login = loginScreen(app);
        // A username of only a space is refused as blank. The empty password is checked next,
        // showing that both checks run before any request is sent.
        logIn(app, login, " ", "x");
        assertEquals(login.getString(R.string.username_blank), alertMessage());
        logIn(app, login, "ana", "");
        assertEquals(login.getString(R.string.password_blank), alertMessage());

        logIn(app, login, "ana", "not-her-password");
        // The server's wrong-password message arrives after a round trip, so it is polled for
        // rather than read once.
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Invalid username or password".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(new SessionManager(app).isLoogedIn());
        // Drains every intent started so far and fails if any of them opened the wall.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertFalse(MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void facebookLoginOfANewAccountFinishesTheRegistrationWithAPickedZipCode() throws Exception {
        // Sets the account data LoginManager hands back for a Facebook login: id, names, e-mail
        // and a picture URL served by the backend. The finally block clears it, so later tests get
        // no Facebook account.
        com.facebook.login.LoginManager.getInstance().setStandInAccount(new org.json.JSONObject()
                .put("id", "fb-777").put("name", "Lee Quinn").put("first_name", "Lee").put("last_name", "Quinn")
                .put("email", "lee@example.org").put("picture", new org.json.JSONObject().put("data",
                        new org.json.JSONObject().put("url", backend.baseUrl() + "/getassist-production/profile/default.png"))));
        try {
            Activity login = loginScreen(app);
            login.findViewById(R.id.fb_ButtonLayout).performClick();
            Activity registration = StartApp.launch(awaitStarted(app, FacebookRegistrationActivity.class));
            assertEquals("lee@example.org", ((EditText) registration.findViewById(R.id.editEmailAddrss)).getText().toString());

            // nothing sent while the zip code is missing
            ((EditText) registration.findViewById(R.id.editUsername)).setText("leeq");
            // With no zip code, Continue only shows the zip error and sends nothing.
            registration.findViewById(R.id.btn_FBContinue).performClick();
            assertEquals(android.view.View.VISIBLE, registration.findViewById(R.id.errorText_ZipCode).getVisibility());

            registration.findViewById(R.id.editZipCode).performClick();
            android.app.Dialog zips = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // the dialog's first list (for the empty field) answers before the typed code's, as the dialog cancels neither
            Backend.idleUntil(() -> zips.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
            ((EditText) zips.findViewById(R.id.edtZipCode)).setText("100");
            android.widget.ListView list = zips.findViewById(R.id.listViewZipSuggestionList);
            // Typing "100" gives two suggestions. Position 1, "10002", fills the registration's
            // zip field.
            Backend.idleUntil(() -> list.getAdapter().getCount() == 2);
            shadowOf(list).performItemClick(1);
            assertEquals("10002", ((EditText) registration.findViewById(R.id.editZipCode)).getText().toString());

            registration.findViewById(R.id.btn_FBContinue).performClick();
            awaitStarted(app, MainActivity.class);
            Map<String, Object> lee = user(backend, "leeq");
            // The new user row keeps the Facebook id and the picked zip, and the session's user id
            // must equal that row's userId.
            assertEquals("fb-777", lee.get("socialId"));
            assertEquals("10002", lee.get("zip"));
            assertEquals(String.valueOf(lee.get("userId")), new SessionManager(app).getUserId());
        } finally {
            com.facebook.login.LoginManager.getInstance().setStandInAccount(null);
        }
    }

    @Test
    public void fingerprintLogsInWithTheStoredTokenAndAnUnknownFingerAsksAgain() throws Exception {
        // Stores this account's session and then clears its stored credentials. The login screen
        // therefore starts logged out, yet still knows the account, whose e-mail the fingerprint
        // dialog shows.
        StartApp.storeSession(app, "ana", "ana-pass-1");
        new SessionManager(app).clearSessionCredentials();
        org.robolectric.shadows.ShadowFingerprintManager reader = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        // Hardware present, one enrolled fingerprint, a secure keyguard and the permission: these
        // are set up before the login screen opens, which then shows the touch-id label and
        // dialog.
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        Activity login = loginScreen(app);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.textviewTouchid).getVisibility());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("ana@example.org", ((android.widget.TextView) dialog.findViewById(R.id.login_user_email_textview)).getText().toString());

        // A failed read keeps the dialog open and changes its title to try_again_alert.
        reader.authenticationFails();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.try_again_alert),
                ((android.widget.TextView) dialog.findViewById(R.id.touch_title_textview)).getText().toString());

        // A successful read logs in without a password, as user 103.
        reader.authenticationSucceeds();
        awaitStarted(app, MainActivity.class);
        assertTrue(new SessionManager(app).isLoogedIn());
        assertEquals("103", new SessionManager(app).getUserId());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void memberSignUpNeedsMatchingPasswordsAndTheEulaThenOpensTheWall() throws Exception {
        Backend.resetWsClient();
        Backend.deviceId(app);
        Activity landing = StartApp.launch(new Intent(app, OpenRequestLandingActivity.class));
        landing.findViewById(R.id.signupButton).performClick();
        Activity signUp = StartApp.launch(awaitStarted(app, SignUpActivity.class));
        type(signUp, R.id.editUsername, "kim");
        type(signUp, R.id.editEmail, "kim@example.org");
        type(signUp, R.id.editPassword, "kim-pass-1");
        type(signUp, R.id.editRepeatPassword, "kim-pass-2");
        type(signUp, R.id.editZipCode, "94103");
        signUp.findViewById(R.id.btn_signup).performClick();
        // Mismatched passwords set an error on the repeat-password field, and the EULA is not
        // checked yet.
        assertEquals(signUp.getString(R.string.password_mismatch), ((EditText) signUp.findViewById(R.id.editRepeatPassword)).getError().toString());

        type(signUp, R.id.editRepeatPassword, "kim-pass-1");
        signUp.findViewById(R.id.btn_signup).performClick();
        android.widget.CheckBox eula = signUp.findViewById(R.id.checkEula);
        // The unchecked EULA sets an error on the checkbox, and no user row has been created.
        assertEquals(signUp.getString(R.string.eula_not_accepted), eula.getError().toString());
        assertFalse(backend.store().rows("users").stream().anyMatch(u -> "kim".equals(u.get("username"))));

        eula.setChecked(true);
        signUp.findViewById(R.id.btn_signup).performClick();
        awaitStarted(app, MainActivity.class);
        Map<String, Object> kim = user(backend, "kim");
        assertEquals("94103", kim.get("zip"));
        assertEquals(String.valueOf(kim.get("userId")), new SessionManager(app).getUserId());
        // The EULA acceptance reaches the backend after the wall opens, so it is polled for.
        Backend.idleUntil(() -> Boolean.TRUE.equals(user(backend, "kim").get("isEulaAccepted")));
    }

    @Test
    public void signUpWithARegisteredEmailShowsTheServersMessageAndTheBusinessLinkOpensTheBrowser() throws Exception {
        Backend.resetWsClient();
        // Built directly, without the landing screen. The e-mail already belongs to a registered
        // user, so the server refuses it.
        Activity signUp = StartApp.launch(new Intent(app, SignUpActivity.class));
        type(signUp, R.id.editUsername, "mia2");
        type(signUp, R.id.editEmail, "mia@example.org");
        type(signUp, R.id.editPassword, "pw-1");
        type(signUp, R.id.editRepeatPassword, "pw-1");
        type(signUp, R.id.editZipCode, "10001");
        ((android.widget.CheckBox) signUp.findViewById(R.id.checkEula)).setChecked(true);
        signUp.findViewById(R.id.btn_signup).performClick();
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "This e-mail is already registered".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(new SessionManager(app).isLoogedIn());

        // the business sign-up e-mail link, without a session: the login screen opens the sign-up page
        Backend.deviceId(app);
        // With the session left unset by this test, the business sign-up link leads to
        // LoginActivity.
        StartApp.launch(new Intent(app, SplashScreenActivity.class)
                .setData(Uri.parse("getassistapp://www.getassist.example/business/signup?qparam1=invite-7&qparam2=2")));
        StartApp.launch(awaitStarted(app, LoginActivity.class));
        // Read right after the login screen is built, because that screen starts the ACTION_VIEW
        // intent, whose URL is the link's path and query under https.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.getassist.example/business/signup?qparam1=invite-7&qparam2=2", browser.getDataString());
    }

    @Test
    public void forgotPasswordShowsTheServersPageAndClosesWhenItGoesHome() throws Exception {
        Activity login = loginScreen(app);
        login.findViewById(R.id.txtView_ForgotPwd).performClick();
        Activity forgot = StartApp.launch(awaitStarted(app, ForgotPasswordActivity.class));
        android.webkit.WebView web = forgot.findViewById(R.id.webViewForgotPwd);
        // The page is loaded from the backend's base URL.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(backend.baseUrl()));

        // the stand-in serves the form; an e-mail it knows records the reset and sends the browser home
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
        assertTrue(new String(get.getInputStream().readAllBytes()).contains("name=\"email\""));
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("email=ana%40example.org".getBytes());
        // Redirects are not followed, so the 302 and its Location header can be read.
        assertEquals(302, post.getResponseCode());
        // Location is resolved against the page URL, giving the absolute home URL the web view
        // will be sent to.
        String home = new java.net.URL(new java.net.URL(page), post.getHeaderField("Location")).toString();
        assertNotNull(user(backend, "ana").get("passwordResetRequested"));

        // The web view client is called directly. Starting the form URL keeps the screen open, and
        // starting the home URL finishes it.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        assertFalse(forgot.isFinishing());
        shadowOf(web).getWebViewClient().onPageStarted(web, home, null);
        assertTrue(forgot.isFinishing());
    }
}

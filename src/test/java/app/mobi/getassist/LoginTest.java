/*
 * Checks both login paths of the app against an in-process backend: a username and password login
 * through WSServiceCaller, then a token login through Caller. Between the two, SessionManager
 * writes the logged-in user and reads it back. Each test starts the backend and resets the
 * web-service client before asking WSServiceCaller for its instance. The assertions check the
 * responses and also the user rows the backend stores, such as the device id recorded for each
 * login.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.WSConstants.WSResponseCodes;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import io.reactivex.observers.TestObserver;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/**
 * Logging in against the backend stand-in: the password login of LoginActivity (GABaseActivity's
 * LoginTask, through WSServiceCaller), then the token login of SplashScreenActivity (Caller), the
 * session stored and read back by SessionManager as those screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {

    /**
     * Robolectric's application context, shared by both callers and by every SessionManager built
     * here. A session written through one SessionManager instance is therefore read by the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private WSServiceCaller ws;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The client is reset before getInstance, so the caller used in this test is obtained
        // after this test's backend has started.
        Backend.resetWsClient();
        ws = WSServiceCaller.getInstance(app);
    }

    /**
     * Scans the backend's users table and returns the first row whose username matches. If nothing
     * matches, the test fails here, so callers never get a null row.
     */
    private Map<String, Object> storedUser(String username) {
        for (Map<String, Object> row : backend.store().rows("users")) {
            if (username.equals(row.get("username"))) return row;
        }
        throw new AssertionError("no user " + username);
    }

    @Test
    public void passwordLoginStoresTheSessionAndTheStoredTokenLogsInAgain() throws Exception {
        // LoginTask: WS login, then the first user goes into the session
        WSLoginResponse login = ws.login("mia", "mia-pass-1", "device-1", "1.2.5", false, null, null, null);
        assertEquals(WSResponseCodes.WSResponseSuccess, login.getResponseCode());
        UserLoggedData user = login.getUserLoggedData().get(0);
        SessionManager session = new SessionManager(app);
        // As in LoginTask, only the first user of the list is stored. Its id is stored separately
        // as a string made by concatenation, so user id 101 becomes "101".
        session.updateLoggedUserData(user);
        session.setLoggedUserId("" + user.getUserid());

        // the next start (SplashScreenActivity) reads the session back and logs in with its token
        SessionManager later = new SessionManager(app);
        assertTrue(later.isLoogedIn());
        assertEquals("101", later.getUserId());
        assertEquals("mia", later.getLoggedUserData().getUsername());
        String token = later.getProfileTokenValue();
        // This is the token saved by updateLoggedUserData, and it is what the token login below
        // sends.
        assertFalse(token.isEmpty());
        // The password login recorded its device id on the user row. The token login uses another
        // id so that the overwrite can be seen.
        assertEquals("device-1", storedUser("mia").get("deviceUid"));

        // test() subscribes at once and records values and errors. The answer arrives
        // asynchronously, so the next line idles until a value or an error is present.
        TestObserver<WSLoginResponse> again = new Caller(app).loginWithToken(token, "device-2", "1.2.5").test();
        Backend.idleUntil(() -> again.valueCount() + again.errorCount() > 0);
        again.assertNoErrors();
        WSLoginResponse second = again.values().get(0);
        assertTrue(second.getSuccess());
        UserLoggedData same = second.getUserLoggedData().get(0);
        assertEquals(101, same.getUserid());
        assertEquals("mia", same.getUsername());
        later.updateLoggedUserData(same);
        // Storing the token login's user again keeps the same profile token, which a fresh
        // SessionManager reads back.
        assertEquals(token, new SessionManager(app).getProfileTokenValue());
        assertEquals("device-2", storedUser("mia").get("deviceUid"));

        // a token the server does not know is refused with 401
        TestObserver<WSLoginResponse> stale = new Caller(app).loginWithToken("stale-token", "device-2", "1.2.5").test();
        Backend.idleUntil(() -> stale.valueCount() + stale.errorCount() > 0);
        assertEquals(1, stale.errorCount());
        // The refusal arrives as an error, not a value. The cast expects Retrofit's HttpException,
        // whose code() is the HTTP status.
        assertEquals(401, ((retrofit2.HttpException) stale.errors().get(0)).code());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheCodeTheLoginScreenReads() {
        WSLoginResponse refused = ws.login("ana", "not-her-password", "device-x", "1.2.5", false, null, null, null);

        // LoginTask: an invalid answer shows its message; only code 1 would open the Facebook sign-up
        assertEquals(WSResponseCodes.WSResponseInvalid, refused.getResponseCode());
        assertNotEquals(1, refused.getCode());
        assertEquals("Invalid username or password", refused.getMessage());
        assertTrue(refused.getUserLoggedData() == null || refused.getUserLoggedData().isEmpty());
        // The refused attempt must not record its device id on the user row.
        assertNotEquals("device-x", storedUser("ana").get("deviceUid"));
    }
}

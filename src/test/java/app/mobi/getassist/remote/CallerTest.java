/*
 * Tests of Caller against a MockWebServer that is created anew for each test. Its URL goes into
 * the ApiConstants.BACKEND_SETTING system property before Caller is built, and tearDown clears
 * that property. Responses are queued in the order of the calls that will use them. The first test
 * checks that "success" is read from a boolean or a string, and the second checks the message
 * getErrorMessage gives for HTTP 404 and 401, and what each does to the stored profile token.
 */
package app.mobi.getassist.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.data.EmailExistRespose;
import app.mobi.getassist.ws.response.WSLoginResponse;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/**
 * How Caller (Retrofit over RestClient, pointed at a local server by the getassist.backend setting)
 * hands the screens the envelope, and turns HTTP 401 and 404 into the message they show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private Caller caller;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The property is set before Caller is constructed, so the new Caller is built with this
        // server's URL, which always ends with a slash.
        System.setProperty(ApiConstants.BACKEND_SETTING, server.url("/").toString());
        caller = new Caller(app);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiConstants.BACKEND_SETTING);
        server.shutdown();
    }

    private void answer(int code, String body) {
        // Each call queues exactly one reply, and the server answers requests in queue order, so
        // every caller request needs its own answer first.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    @Test
    public void successIsReadWhetherSentAsBooleanOrText() throws Exception {
        answer(200, "{\"success\":\"true\",\"code\":200,\"message\":\"ok\",\"data\":[{\"userid\":5,\"token\":\"t5\"}]}");
        WSLoginResponse login = caller.login("ann", "pw", "uid", "1.2.5").blockingGet();
        assertTrue(login.getSuccess());
        assertEquals("t5", login.getUserLoggedData().get(0).getToken());
        // Only the first recorded request, the login, is checked, and its path carries the action
        // as the r query parameter.
        assertEquals("/index.php?r=api/api/login", server.takeRequest().getPath());

        answer(200, "{\"success\":true,\"code\":200,\"message\":\"found\",\"data\":[{\"userId\":\"5\",\"facebookId\":\"\"}]}");
        ApiResponse<List<EmailExistRespose>> exists = caller.checkUserExist("a@b.c").blockingGet();
        assertTrue(exists.isSuccess());
        assertEquals("5", exists.getContent().get(0).getUserId());

        answer(200, "{\"success\":\"false\",\"code\":404,\"message\":\"none\",\"data\":[]}");
        // A body with success "false" gives isSuccess false even though the HTTP status is 200.
        assertFalse(caller.checkUserExist("x@b.c").blockingGet().isSuccess());

        answer(200, "{\"success\":true,\"code\":200,\"message\":\"updated\",\"data\":[{\"userId\":5,\"username\":\"ann2\"}]}");
        assertEquals(1, caller.updateUsernameAndPassword(5, "ann2", "a@b.c", "pw2").blockingGet().getContent().size());
    }

    @Test
    public void unauthorizedClearsTheStoredTokenAndNotFoundShowsTheServerErrorText() {
        SessionManager session = new SessionManager(app);
        session.setProfileTokenValue("tok-9");

        answer(404, "{\"message\":\"ignored\"}");
        // For 404 the body's message is ignored, a fixed text is returned and the stored token is
        // left as it was.
        assertEquals("Internal server showError", caller.getErrorMessage(failureOf()));
        assertEquals("tok-9", session.getProfileTokenValue());

        answer(401, "{\"status\":false,\"code\":401,\"message\":\"Session expired\"}");
        assertEquals("Session expired", caller.getErrorMessage(failureOf()));
        assertEquals("", session.getProfileTokenValue());
    }

    private HttpException failureOf() {
        try {
            // retrofit2.HttpException is unchecked, so blockingGet throws it as it is and it can
            // be caught directly.
            caller.login("ann", "pw", "uid", "1.2.5").blockingGet();
        } catch (HttpException e) {
            return e;
        }
        // fail always throws, so the return after it only satisfies the compiler.
        fail("no HTTP error");
        return null;
    }
}

/*
 * Checks how WSServiceCaller turns canned MockWebServer replies into the response codes, server
 * codes and exceptions its callers read. Before each test, setUp starts a fresh server and calls
 * the backend client reset. It then points the WSClient instance at the server's "/index.php?r="
 * URL, clears its no-connectivity flag and stores "tok-1" as the profile token. The tests cover
 * four paths: success given as a boolean or as the text "true", failed envelopes carrying the
 * server's code and message, HTTP error statuses kept inside a ResourceException, and requests
 * made with no connectivity or with the server shut down.
 */
package app.mobi.getassist.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.mobi.getassist.Backend;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.WSConstants.WSResponseCodes;
import app.mobi.getassist.ws.response.WSGetWallContentResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSSignUpUserResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.restlet.resource.ResourceException;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How WSServiceCaller turns the legacy WS envelope, HTTP errors and no connectivity into the
 * response codes the screens switch on, through WSClient and the Restlet stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WSServiceCallerTest {

    private MockWebServer server;
    private WSServiceCaller caller;
    private WSClient client;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The reset runs before the getInstance calls, so the base URL and flag set below apply to
        // the instance obtained after it.
        Backend.resetWsClient();
        caller = WSServiceCaller.getInstance(app);
        client = WSClient.getInstance(app);
        // The route name is appended to this base, so a login request arrives with the path
        // "/index.php?r=api/api/login", as the first test asserts.
        client.setServerBaseUrl(server.url("/index.php?r=").toString());
        client.hasNoConnectivity = false;
        // Requests are expected to send this stored value in their "token" header.
        new SessionManager(app).setProfileTokenValue("tok-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one reply; MockWebServer serves queued replies in order, one per request, so each
     * call under test must be preceded by exactly one answer.
     */
    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    @Test
    public void loginReadsSuccessAsBooleanOrTextAndSendsTheStoredToken() throws Exception {
        answer(200, "{\"success\":true,\"code\":200,\"message\":\"ok\",\"data\":[{\"userid\":7,\"token\":\"t7\"}]}");
        WSLoginResponse first = caller.login("ann", "pw", "uid", "1.2.5", false, null, null, null);
        assertEquals(WSResponseCodes.WSResponseSuccess, first.getResponseCode());
        assertEquals(7, first.getUserLoggedData().get(0).getUserid());

        // takeRequest hands back requests in the order they arrived, so this one is the first
        // login.
        RecordedRequest request = server.takeRequest();
        assertEquals("/index.php?r=api/api/login", request.getPath());
        assertEquals("tok-1", request.getHeader("token"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"ann\"") && body.contains("\"deviceType\":\"android\""));

        // Here success arrives as the string "true" rather than a boolean, and login must still
        // read it as success.
        answer(200, "{\"success\":\"true\",\"code\":200,\"data\":[{\"userid\":8}]}");
        // With the social flag true, the call goes to the SocialLogin route instead of login, as
        // the path check below shows.
        WSLoginResponse second = caller.login(null, null, "uid", "1.2.5", true, "a@b.c", "fb1", "FACEBOOK");
        assertEquals(WSResponseCodes.WSResponseSuccess, second.getResponseCode());
        assertEquals("/index.php?r=api/api/SocialLogin", server.takeRequest().getPath());
    }

    @Test
    public void aFailedEnvelopeIsInvalidWithTheServerCodeAndMessage() {
        answer(200, "{\"success\":false,\"code\":1,\"message\":\"Not registered\",\"data\":[]}");
        WSLoginResponse login = caller.login("ann", "bad", "uid", "1.2.5", false, null, null, null);
        assertEquals(WSResponseCodes.WSResponseInvalid, login.getResponseCode());
        assertEquals(1, login.getCode());
        assertEquals("Not registered", login.getMessage());

        // sign-up reads success as text: only "true" counts
        answer(200, "{\"success\":\"1\",\"code\":200,\"message\":\"m\"}");
        WSSignUpUserResponse signUp = caller.signUpUser("a@b.c", "pw", "pw", "10001", "ann");
        assertEquals(WSResponseCodes.WSResponseInvalid, signUp.getResponseCode());

        // an empty reply is invalid as well, not handed on as null
        answer(200, "");
        // An empty body is expected to come back as a response object marked invalid, so the
        // chained getResponseCode call does not fail.
        assertEquals(WSResponseCodes.WSResponseInvalid, caller.login("ann", "pw", "uid", "1.2.5", false, null, null, null).getResponseCode());
    }

    @Test
    public void httpErrorsBecomeExceptionsCarryingTheirStatus() {
        answer(401, "{\"status\":false}");
        WSLoginResponse unauthorized = caller.getUserInfo("7");
        assertEquals(WSResponseCodes.WSResponseException, unauthorized.getResponseCode());
        // The HTTP status is read from the ResourceException kept on the response, not from the
        // envelope's code.
        assertEquals(401, ((ResourceException) unauthorized.getException()).getStatus().getCode());

        answer(404, "");
        WSGetWallContentResponse notFound = caller.getCommunityPostList(3, 0, "7", "All");
        assertEquals(WSResponseCodes.WSResponseException, notFound.getResponseCode());
        assertEquals(404, ((ResourceException) notFound.getException()).getStatus().getCode());
    }

    @Test
    public void noConnectivityAnswersWithoutARequestAndAnUnreachableServerIsACommunicationError() throws Exception {
        client.hasNoConnectivity = true;
        assertEquals(WSResponseCodes.WSResponseNoConnectivity,
                caller.login("ann", "pw", "uid", "1.2.5", false, null, null, null).getResponseCode());
        // A request count of zero shows the no-connectivity flag stops the call before anything
        // reaches the server.
        assertEquals(0, server.getRequestCount());

        client.hasNoConnectivity = false;
        // With the server shut down the connection fails; the test accepts either of the two
        // statuses checked below for that failure.
        server.shutdown();
        WSLoginResponse down = caller.login("ann", "pw", "uid", "1.2.5", false, null, null, null);
        int status = ((ResourceException) down.getException()).getStatus().getCode();
        assertTrue("status " + status, status == 1000 || status == 1001);
        // A failed connection also leaves the response's success flag false.
        assertFalse(down.getSuccess());
    }
}

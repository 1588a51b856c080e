/*
 * Checks that the logged-in user written by SessionManager survives into a new SessionManager
 * built over the same Application, and that CommonConstants reloads it once its cached user is set
 * to null. A second test shows that updateLoggedUserData(null) clears only the user object, and
 * clearSessionCredentials clears only the logged-in flag.
 */
package app.mobi.getassist.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.ws.data.UserLoggedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How the logged-in user is stored by SessionManager and read back, also by CommonConstants once
 * its in-memory copy is gone (as after a restart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a UserLoggedData with just an id and a token; every other field keeps its default.
     */
    private static UserLoggedData user(int id, String token) {
        UserLoggedData user = new UserLoggedData();
        user.setLoggedUserId(id);
        user.setToken(token);
        return user;
    }

    @Test
    public void aStoredUserIsReadBackByAFreshSessionAndAfterTheCacheIsDropped() {
        // A new app has no stored session, so this reports logged out. The write below goes
        // through a separate, discarded instance, so `later` can only read the user back from
        // storage.
        assertFalse(new SessionManager(app).isLoogedIn());
        new SessionManager(app).updateLoggedUserData(user(42, "tok-42"));

        SessionManager later = new SessionManager(app);
        assertTrue(later.isLoogedIn());
        // getUserId gives the id as the string "42", while getLoggedUserData().getUserid() gives
        // the int 42.
        assertEquals("42", later.getUserId());
        assertEquals("tok-42", later.getProfileTokenValue());
        assertEquals(42, later.getLoggedUserData().getUserid());
        assertEquals("tok-42", later.getLoggedUserData().getToken());

        // Clearing CommonConstants' in-memory user makes getUserid and getLoggedUser reload what
        // SessionManager stored.
        CommonConstants.setLoggedUser(null);
        assertEquals(42, CommonConstants.getUserid(app));
        assertEquals("tok-42", CommonConstants.getLoggedUser(app).getToken());
    }

    @Test
    public void clearingTheUserKeepsTokenAndFlagWhileLogoutOnlyDropsTheFlag() {
        SessionManager session = new SessionManager(app);
        session.updateLoggedUserData(user(7, "tok-7"));

        // Null empties the user object, and getUserId then returns an empty string, but the token
        // and the flag from the earlier update stay.
        session.updateLoggedUserData(null);
        assertNull(session.getLoggedUserData());
        assertEquals("", session.getUserId());
        assertEquals("tok-7", session.getProfileTokenValue());
        assertTrue(session.isLoogedIn());

        session.clearSessionCredentials();
        assertFalse(session.isLoogedIn());
        assertEquals("tok-7", session.getProfileTokenValue());
    }
}

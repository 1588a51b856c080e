/*
 * Checks PreferencesHelper against preferences written directly in SessionManager's format: the
 * Gson JSON of a UserLoggedData, the token string and the is_logged_in flag, all in the
 * app.mobi.getassist file. storeSession seeds those keys. Each test then builds a new
 * PreferencesHelper and reads the v2 user, token and flag back, or writes the searchable flag and
 * reads the raw JSON to see where it landed.
 */
package app.mobi.getassist.v2.cache

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.mobi.getassist.ws.data.UserLoggedData
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The session as the v2 layers read it back: the logged user stored as Gson JSON of
 * UserLoggedData under SessionLoggedUsersDataNew, and the token under SessionProfileToken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the file and these are the keys the helper reads, so writing here directly seeds a
     * session without SessionManager.
     */
    private val prefs = context.getSharedPreferences("app.mobi.getassist", Context.MODE_PRIVATE)

    private fun storeSession(role: Int) {
        // written the way SessionManager.updateLoggedUserData writes it
        val logged = UserLoggedData()
        logged.setLoggedUserId(42)
        logged.username = "ann"
        logged.userfullname = "Ann Lee"
        logged.setCompanyname("Acme Plumbing")
        logged.role = role
        logged.setIsGloballySearchable(1)
        // commit writes synchronously, so a PreferencesHelper created right after already sees
        // these values.
        prefs.edit()
            .putString("SessionLoggedUsersDataNew", Gson().toJson(logged))
            .putString("SessionProfileToken", "tok-1")
            .putBoolean("is_logged_in", true)
            .commit()
    }

    @Test
    fun storedSessionReadsBackAsTheV2User() {
        storeSession(role = 2)
        val helper = PreferencesHelper(context)

        val user = helper.getLoggedUser
        assertEquals("42", user.userId)
        assertEquals("ann", user.username)
        assertEquals("Ann Lee", user.name)
        // a business (role 2) appears under its company name, everyone else under the full name
        assertEquals("Acme Plumbing", user.memberName)
        assertEquals(1, user.isGloballySearchable)
        assertEquals("tok-1", helper.token)
        assertEquals(true, helper.isLoggedIn)

        // This overwrites the same keys with role 1, and a new helper reads them back.
        storeSession(role = 1)
        assertEquals("Ann Lee", PreferencesHelper(context).getLoggedUser.memberName)
    }

    @Test
    fun globallySearchableFlagIsWrittenBackUnderTheSessionKey() {
        storeSession(role = 1)
        val helper = PreferencesHelper(context)

        helper.updateIsGloballySearchable(false)

        assertEquals(0, helper.getLoggedUser.isGloballySearchable)
        // The raw stored string is read rather than the helper. It shows the flag was written into
        // the same JSON, and the name check below shows the other fields survived the rewrite.
        val stored = JSONObject(prefs.getString("SessionLoggedUsersDataNew", "")!!)
        assertEquals(0, stored.getInt("isGloballySearchable"))
        assertEquals("Ann Lee", helper.getLoggedUser.name)
    }

    @Test
    fun noSessionMeansNoTokenAndLoggedOut() {
        // Nothing is stored here, so the token reads as an empty string and the flag as false.
        val helper = PreferencesHelper(context)
        assertEquals("", helper.token)
        assertFalse(helper.isLoggedIn)
    }
}

/*
 * Wraps one private SharedPreferences file as typed getters and setters for session values: the
 * login flag, the logged-in user, the profile token, user ids, and several UI flags. Each setter
 * opens its own editor and finishes with apply(), so later reads on the same preferences already
 * see the new value. updateLoggedUserData is the main write path: it stores the user as Gson JSON
 * and as an ObjectSerializer string, along with the token, user id and login flag.
 * getLoggedUserData reads back only the serialized form.
 */
package app.mobi.getassist.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.google.gson.Gson;

import java.io.IOException;

public class SessionManager {


    private static final String PREF_IS_LOGGED_IN = "is_logged_in";
    private static final String APP_SHARED_PREFS_NAME = "app.mobi.getassist";

    private static final String PREFS_SESSION_USERID = "SessionUserId";
    private static final String PREF_SESSION_APPUPDATE_SKIP_KEY = "AppUpdateSkip";
    private static final String PREFS_SESSION_LOGGEDUSERDATA = "SessionLoggedUsersData";
    private static final String PREFS_SESSION_PROFILETOKEN = "SessionProfileToken";

    private static final String PREF_FILEBOX_NEW_FLAG = "fileboxclicked";

    private static final String PREF_SESSION_WALKTHROUGH_SKIP_KEY = "wlkSkip";

    private static final String PREFS_SESSION_LOGGEDUSERDATANew = "SessionLoggedUsersDataNew";

    private static final String PREF_LOGGED_USER_ID = "loged_user";

    private static final String APPIS_RUNNING = "isRunning";

    // Shared Preferences
    private SharedPreferences sharedPrefs;

    /**
     * The context must be non-null. Otherwise sharedPrefs stays null, and every method below
     * dereferences it with no check.
     */
    public SessionManager(Context context) {
        // Shared Preferences
        if (context != null)
            sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }


     /**
     * Set whether the user is logged in with token
     *
     * @param status
     */
    public void setUserLoggedInFlag(Boolean status) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(PREF_IS_LOGGED_IN, status);
        editor.apply();

    }

    /**
     * True flag is returned if logged in
     */
    public Boolean isLoogedIn() {

        // Defaults to false when the flag has never been written.
        Boolean isInfoRegisterd = sharedPrefs.getBoolean(PREF_IS_LOGGED_IN, false);

        return isInfoRegisterd;
    }


    /**
     * Returns the stored logged-in user data, or null if none can be read
     */
    public UserLoggedData getLoggedUserData()
    {
        // Reads only the ObjectSerializer copy, never the JSON copy. A deserialization failure is
        // printed and falls through to the null return.
        String registerData = sharedPrefs.getString(PREFS_SESSION_LOGGEDUSERDATA, null);
        if (registerData != null) {
            try {
                UserLoggedData logedInUSerData = (UserLoggedData) ObjectSerializer.deserialize(registerData);
                return logedInUSerData;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * fetch the registered user id
     */
    public String getUserId() {
        String userId = sharedPrefs.getString(PREFS_SESSION_USERID, "");

        return userId;
    }

    /**
     * Stores the logged-in user data, or clears it when null
     * @param loggedUser
     */
    public void updateLoggedUserData(UserLoggedData loggedUser) {

        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Runs before the null check, so the in-memory user in CommonConstants follows the
        // argument even when it is null.
        CommonConstants.setLoggedUser(loggedUser);
        if (loggedUser != null) {
            Gson gson = new Gson();
            String json = gson.toJson(loggedUser);
            // The JSON copy lives under its own key, and the null branch below does not touch that
            // key.
            editor.putString(PREFS_SESSION_LOGGEDUSERDATANew, json);
        }


        if (loggedUser != null) {
            try {
                // If serialization throws, the token, login flag and user id below are still
                // written.
                String loggedUserData = ObjectSerializer.serialize(loggedUser);
                editor.putString(PREFS_SESSION_LOGGEDUSERDATA, loggedUserData);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (loggedUser.getToken() != null)
                editor.putString(PREFS_SESSION_PROFILETOKEN, loggedUser.getToken());

            // Uses a separate editor that applies immediately, before this method's own apply.
            setUserLoggedInFlag(true);

            // The numeric id is stored as text, so 42 becomes "42"; getUserId returns "" when the
            // key is absent.
            editor.putString(PREFS_SESSION_USERID, String.valueOf(loggedUser.getUserid()));
        } else {
            // A null user removes the serialized data and the id, but leaves the token and the
            // login flag as they were.
            editor.remove(PREFS_SESSION_LOGGEDUSERDATA);
            editor.remove(PREFS_SESSION_USERID);
        }
        editor.apply();

    }


    public void addUpdateSkipWalkthroughPref(boolean skipFlag) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

            editor.putBoolean(PREF_SESSION_WALKTHROUGH_SKIP_KEY, skipFlag);

        editor.apply();
    }
    public boolean getWalkthroughSkipValue() {
        Boolean walkthroughFlag =
                sharedPrefs.getBoolean(PREF_SESSION_WALKTHROUGH_SKIP_KEY, false);
        // The result is inverted: true while the skip flag is unset or false, and false after
        // addUpdateSkipWalkthroughPref(true).
        return !(walkthroughFlag);
    }

    public void setProfileTokenValue(String sessoinToken) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREFS_SESSION_PROFILETOKEN, sessoinToken);
        editor.apply();
    }

    public String getProfileTokenValue() {
        // Returns "" when no token has been stored.
        return sharedPrefs.getString(PREFS_SESSION_PROFILETOKEN, "");
    }

    public void updateAppUpdatesPref(boolean skipFlag) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

            editor.putBoolean(PREF_SESSION_APPUPDATE_SKIP_KEY, skipFlag);

        editor.apply();
    }

    public void udpateAppStatus(String isRunning) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putString(APPIS_RUNNING, isRunning);


        editor.apply();
    }

    public String isAppRunning() {
        // The status is kept as a string and reads as "" when never set.
        String useExtStorageFlag = sharedPrefs.getString(APPIS_RUNNING, "");
        return useExtStorageFlag;
    }


    public boolean getAppUpdatesPrefValue() {
        Boolean useExtStorageFlag = sharedPrefs.getBoolean(PREF_SESSION_APPUPDATE_SKIP_KEY, false);
        // The result is inverted like the walkthrough one: true until updateAppUpdatesPref(true)
        // has been called.
        return !(useExtStorageFlag);
    }

    /**
     * Resets only the update-skip flag and the login flag. The user data, id and token stay
     * stored.
     */
    public void clearSessionCredentials() {
        updateAppUpdatesPref(false);
        setUserLoggedInFlag(false);

    }

    public void updateFileboxNewFlag(boolean txCount) {

        SharedPreferences.Editor editor = sharedPrefs.edit();

            editor.putBoolean(PREF_FILEBOX_NEW_FLAG, txCount);

        editor.apply();
    }

    public Boolean getFileboxnNewFlag() {
        return sharedPrefs.getBoolean(PREF_FILEBOX_NEW_FLAG, false);
    }

    public void setLoggedUserId(String isRunning) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putString(PREF_LOGGED_USER_ID, isRunning);


        editor.apply();
    }

    public String getLoggedUserId() {
        // Unlike getUserId, the default here is "0" rather than "".
        String useExtStorageFlag = sharedPrefs.getString(PREF_LOGGED_USER_ID, "0");
        return useExtStorageFlag;
    }
}

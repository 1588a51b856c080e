/*
 * Exposes the app's persisted session data and UI flags as Kotlin properties over the preference
 * file named by PREF_PACKAGE_NAME, with each property tied to one key constant. String properties
 * default to "", isLoggedIn and helpScreenViewed default to false, and the two first-time flags
 * default to true. The logged-in user is kept as Gson JSON and saved again whole after each
 * change, as updateIsGloballySearchable does. Pending chat image lists are stored as JSON under
 * keys the caller supplies. Active call users are an int set stored through the base class's
 * string-set conversion.
 */
package app.mobi.getassist.v2.cache

import android.content.Context

import app.mobi.getassist.v2.framework.extension.toInt
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.chat.ChatImageUploadDataModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

// constats used in shared prefrences
private const val PREF_PACKAGE_NAME = "app.mobi.getassist"
private const val PREF_APPIS_RUNNING = "isRunning"

private const val PREF_CALL_CHANNEL = "callChannel"
private const val PREF_KEY_ISLOGGEDIN = "is_logged_in"
private const val PREFS_SESSION_PROFILETOKEN = "SessionProfileToken"
private const val PREFS_SESSION_LOGGEDUSERDATA_NEW = "SessionLoggedUsersDataNew"
private const val PREFS_IS_FIRST_TIME = "isFirstTime"
private const val PREFS_CALL_START_TIME = "callStartTitme"
private const val PREF_IS_CHAT_FIRST_TIME = "isChatFirstTime"
private const val PREFS_ACTIVE_CALL_USERS = "callActiveUsers"
private const val PREF_HELP_SCREEN = "is_viewed"

// class which handle all prefrences

open class PreferencesHelper(context: Context) : BasePrefManager(context, PREF_PACKAGE_NAME) {

    val isLoggedIn: Boolean
        get() = getBoolean(PREF_KEY_ISLOGGEDIN, false)

    fun setLoggedIn(flag: Boolean) {
        putBoolean(PREF_KEY_ISLOGGEDIN, flag)
    }

    var token: String
        get() {
          // toString() turns the nullable result into a String; because the default is "", an
          // absent key yields "".
          return  getString(PREFS_SESSION_PROFILETOKEN, "").toString()
        }
        set(value) {
            putString(PREFS_SESSION_PROFILETOKEN, value)
        }

    var appStatus: String
        get() {
            return  getString(PREF_APPIS_RUNNING, "").toString()
        }
        set(value) {
            putString(PREF_APPIS_RUNNING, value)
        }

    var callChannelName: String
        get() {
            return  getString(PREF_CALL_CHANNEL, "").toString()
        }
        set(value) {
            putString(PREF_CALL_CHANNEL, value)
        }

    var helpScreenViewed: Boolean
        get() {
            return  getBoolean(PREF_HELP_SCREEN, false)
        }
        set(value) {
            putBoolean(PREF_HELP_SCREEN, value)
        }

    /**
     * If the key is absent, the getter returns null despite the non-null User type, because
     * getObject parses "" to null. The setter stores the whole user as JSON.
     */
    var getLoggedUser: User
        get() {
            return getObject(PREFS_SESSION_LOGGEDUSERDATA_NEW, User::class.java)
        }
        set(value) {
            putObjectString(PREFS_SESSION_LOGGEDUSERDATA_NEW, value)
        }
    var isFirstTime: Boolean
        get() {
            return getBoolean(PREFS_IS_FIRST_TIME, true)
        }
        set(value) {
            putBoolean(PREFS_IS_FIRST_TIME, value)
        }
    var isChatFirstTime: Boolean
        get() {
            return getBoolean(PREF_IS_CHAT_FIRST_TIME, true)
        }
        set(value) {
            putBoolean(PREF_IS_CHAT_FIRST_TIME, value)
        }

    fun getPendingImageList(key: String): ArrayList<ChatImageUploadDataModel>? {
        val json = getString(key, "")
        val gson = Gson()
        // A missing key reads as "", so !! never throws, and Gson returns null for it.
        return gson.fromJson(json!!, object : TypeToken<ArrayList<ChatImageUploadDataModel>>() {}.type)
    }

    fun putPendingImageList(key: String, homeItems: ArrayList<ChatImageUploadDataModel>?) {
        // A null list is written as the JSON text null, which getPendingImageList reads back as
        // null.
        val json: String = Gson().toJson(homeItems)
        putString(key, json)
    }

    fun updateIsGloballySearchable(isGloballySearchable: Boolean?) {
     // The variable is declared nullable so that this null check catches the case where no user
     // has been stored.
     var  user: User? = getLoggedUser
        if (user == null) return
        // A null argument clears the field. Otherwise the Boolean is converted by the imported
        // toInt extension.
        user.globallySearchable = if(isGloballySearchable !=null) isGloballySearchable.toInt() else null
        // Assigning the property writes the whole modified user back as JSON.
        getLoggedUser = user
    }
    /**
     * The type is inferred as Long from getLong, and it reads 0 until a value is set.
     */
    var callStartTime
        get() = getLong(PREFS_CALL_START_TIME, 0)
        set(value) {
            putLong(PREFS_CALL_START_TIME, value)
        }
    /**
     * The type is inferred as Set<Int>, and it reads as an empty set until a value is set.
     */
    var activeCallUsers
        get() = getSetInt(PREFS_ACTIVE_CALL_USERS)
        set(value) {
            putSetInt(PREFS_ACTIVE_CALL_USERS, value)
        }
}

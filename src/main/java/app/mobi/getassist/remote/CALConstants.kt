/*
 * Holds fixed screen-label strings and stateless helpers that read device and app details when
 * called: display size, Android major version, ANDROID_ID, app version name and a UTC timestamp.
 * Nothing is cached, so each helper reflects the context or system state at the moment it is
 * called.
 */
package app.mobi.getassist.remote

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object CALConstants {
    /**
     * Human-readable screen and feature labels, stored as plain constants.
     */
    const val SEARCH_LIST: String = "Search List"
    const val PREPARE_INVOICE: String = "Prepare Invoice"
    const val ACTIVE_JOB: String = "Active Jobs"
    const val CLOSED_JOB: String = "Closed Jobs"
    const val SEND_INVOICE: String = "Send Invoice"
    const val PROJECT_LOGS: String = "Project Logs"
    const val COMMUNITY_CAL: String = "Community"
    const val FILEBOX: String = "FileBox"
    const val GRAPEVINNE: String = "Grapevine"
    const val USER_PROFILE: String = "User Profile"
    const val SEARCH_JOBS: String = "Search Jobs"
    const val SEARCH_COMMUNITES: String = "Search Communities"
    const val CREATE_JOB: String = "Create Job"
    const val YOUR_JOB: String = "Your Jobs"
    const val APPLY_TO_JOB:String = "Apply To Job"
    const val MAKE_A_GET_ASSIST_REQUEST: String = "Make a Request"
    const val PROJECT_LOGS_ADD_PROJECT_LOG_TASK:String = "Add Project Log Task"
    const val PROJECT_LOGS_ADD_PROJECT:String = "Add Project"
    const val PROJECT_LOGS_ADD_EXPENSES:String = "Add Expenses"
    const val PROJECT_LOGS_VIEW_PROJECT_LOGS: String = "View Project Logs"
    const val PROJECT_LOGS_VIEW_PROJECT_INVOICE = "View Project Invoice"

    /**
     * Always returns the fixed value "release".
     */
    fun getProjectName(): String {
        return "release"
    }

    /**
     * Raw pixel width from the current display metrics; width and height swap when the orientation
     * changes.
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * For example, "8.1.0" becomes "8" and then 8, while "10" contains no dot, so substringBefore
     * returns the whole string and the result is 10.
     */
    fun getAndroidVersion(): Int {
        val release: String = Build.VERSION.RELEASE
        // Only the major part of releases such as "8.1.0" is parsed
        return Integer.parseInt(release.substringBefore('.'))
    }

    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns the installed package's versionName, or "Unknown" when the package lookup fails.
     */
    fun getAppVersion(context: Context): String {
        var version: String
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.versionName
            Log.d("AppVersion", "Version Name: $version, Version Code: ${packageInfo.versionCode}")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            version = "Unknown"
        }
        return version
    }

    /**
     * Milliseconds are included, and the trailing Z is literal text; it is accurate only because
     * the time zone is set to UTC below. Each call builds its own formatter, so concurrent callers
     * share no SimpleDateFormat state.
     */
    fun getCurrentDateInISO(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date())
    }
}

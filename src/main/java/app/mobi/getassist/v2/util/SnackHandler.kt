/*
 * Wraps the Snacky builder to show snackbars whose background color marks success, error, warning
 * or a custom orange. Overloads differ in where the bar attaches (a given view or the activity),
 * in whether a null message falls back to the something_went_wrong string, in whether a
 * Snackbar.Callback is registered, and in whether an action button with its own duration is shown.
 * Colors and strings are all resolved through the activity given to the constructor.
 */
package app.mobi.getassist.v2.util

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import app.mobi.getassist.R
import com.google.android.material.snackbar.Snackbar
import de.mateware.snacky.Snacky

class SnackHandler(private val activity: Activity) {

    /**
     * Anchored to the given view, not the activity. The callback reports when the bar is shown and
     * dismissed. A null message is passed on as is, with no fallback text.
     */
    fun success(message: String?, view: View, callback: Snackbar.Callback) {
        Snacky.builder()
            .setView(view)
            .setText(message)
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.success))
            .build().addCallback(callback).show()
    }

    /**
     * A null message shows the generic something_went_wrong text, still with the success color.
     */
    fun success(message: String?) {
        if (message != null) Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.success))
            .build().show()
        else Snacky.builder()
            .setActivity(activity)
            .setText(activity.getString(R.string.something_went_wrong))
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.success))
            .build().show()
    }

    /**
     * duration defaults to LENGTH_LONG; LENGTH_INDEFINITE keeps the bar up until the action is
     * tapped or the bar is dismissed another way.
     */
    fun success(
        message: String,
        buttonText: String,
        listener: View.OnClickListener?,
        duration: Int = Snackbar.LENGTH_LONG
    ) {
        Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(duration)
            .setActionText(buttonText)
            .setActionClickListener(listener)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.success))
            .build().show()
    }

    /**
     * View-anchored error; as in the view-anchored success, a null message gets no fallback text.
     */
    fun error(message: String?, view: View) {
        Snacky.builder()
            .setView(view)
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.error))
            .setText(message)
            .build().show()
    }

    /**
     * The callback is registered in both branches, so the caller learns of dismissal even when the
     * fallback text is shown.
     */
    fun error(message: String?, callback: Snackbar.Callback) {
        if (message != null) Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.error))
            .build().addCallback(callback).show()
        else Snacky.builder()
            .setActivity(activity)
            .setText(activity.getString(R.string.something_went_wrong))
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.error))
            .build().addCallback(callback).show()
    }

    /**
     * resID must name a string resource. The call goes through error(String?), so it attaches to
     * the activity and uses the error color.
     */
    fun error(resID: Int) {
        error(activity.getString(resID))
    }

    /**
     * Same null fallback as success(String?), but with the error color.
     */
    fun error(message: String?) {
        if (message != null) Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.error))
            .build().show()

        else Snacky.builder()
            .setActivity(activity)
            .setText(activity.getString(R.string.something_went_wrong))
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.error))
            .build().show()
    }

    /**
     * Same as the success action overload except for the error color.
     */
    fun error(
        message: String,
        buttonText: String,
        listener: View.OnClickListener?,
        duration: Int = Snackbar.LENGTH_LONG
    ) {
        Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(duration)
            .setActionText(buttonText)
            .setActionClickListener(listener)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.error))
            .build().show()
    }

    /**
     * Uses the library's warning() preset in place of build() with an explicit color.
     */
    fun warning(message: String) {
        Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(Snackbar.LENGTH_LONG)
            .warning()
            .show()
    }

    fun warning(
        message: String,
        buttonText: String,
        listener: View.OnClickListener?,
        duration: Int = Snackbar.LENGTH_LONG
    ) {
        // Sets ColorPrimary as the background before applying the warning() preset; the listener
        // runs when the action button is tapped.
        Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(duration)
            .setActionText(buttonText)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.ColorPrimary))
            .setActionClickListener(listener)
            .warning()
            .show()
    }

    /**
     * No null fallback here; the message must be non-null and is shown on the snackbar_orange
     * background.
     */
    fun custom(message: String) {
        Snacky.builder()
            .setActivity(activity)
            .setText(message)
            .setDuration(Snackbar.LENGTH_LONG)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.snackbar_orange))
            .build().show()
    }
}

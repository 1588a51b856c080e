/*
 * Activity helpers that show a short toast on the UI thread and hide or force-show the soft
 * keyboard through the input method service.
 */
package app.mobi.getassist.v2.framework.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun Activity.toast(message: String) =
    runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }

/**
 * Falls back to a new unattached view when nothing has focus, so the view-taking overload always
 * gets a view.
 */
fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))

fun Activity.showKeyboard() {
    val inputMethod = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun hideKeyboard(activity: Activity, view: View? = null) = if (view == null) activity.hideKeyboard() else activity.hideKeyboard(view)

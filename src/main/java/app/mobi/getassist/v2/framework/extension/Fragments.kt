/*
 * Fragment-manager helpers that run a transaction builder and commit it, add or replace fragments,
 * and show toasts or snackbars on the UI thread. Each fragment's tag is built from its class's
 * package and simple name, and the same string names its back stack entry. This lets
 * replaceFragment find an existing entry for that class.
 */
package app.mobi.getassist.v2.framework.extension

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar

/**
 * The lambda must return the transaction it builds, because commit is called on that result.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) =
        beginTransaction().func().commit()

/**
 * For a class com.example.HomeFragment, both the tag and the back stack name are
 * com.example.HomeFragment. Each call adds a new instance, even if one with that tag is already
 * present.
 */
fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.inTransaction { add(frameId, fragment, "${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}").addToBackStack("${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}") }
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.inTransaction {
        // If an entry with this name is on the back stack, pop to it with flag 0, which keeps the
        // entry itself, and commit an empty transaction. Otherwise replace and push a new entry.
        if (!supportFragmentManager.popBackStackImmediate("${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}",0)){
            replace(frameId, fragment, "${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}")
            addToBackStack("${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}")
        } else this
    }
}

fun Fragment.replaceFragment(fragment: Fragment, frameId: Int) {
    // Does nothing when the fragment is not attached to an activity. Otherwise it follows the same
    // pop-or-replace rule as the activity version.
    activity?.supportFragmentManager?.inTransaction {
        if (!activity?.supportFragmentManager?.popBackStackImmediate("${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}",0)!!){
            replace(frameId, fragment, "${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}")
            addToBackStack("${fragment.javaClass.`package`?.name}.${fragment.javaClass.simpleName}")
        } else this
    }
}

fun Fragment.toast(message: String) {
    // Skipped silently when the fragment has no activity.
    activity?.runOnUiThread { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
}

fun Fragment.snackbar(message: String, res: View) {
    activity?.runOnUiThread {
        Snackbar.make(res, message, Snackbar.LENGTH_SHORT).show()
    }
}

fun Fragment.hideKeyboard(view: View) {
    activity?.hideKeyboard(view)
}

package app.mobi.getassist.v2.framework.extension

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment

/*
 * The helpers of Views.kt in the form the adapters call them, with the view as first argument.
 */

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun visible(view: View, flag: Boolean) = view.visible(flag)

fun loadUrlGlide(view: ImageView, activity: Activity, path: String?, placeholder: Int, circularTranformation: Boolean = false) =
    view.loadUrlGlide(activity, path, placeholder, false, circularTranformation)

fun loadUrlGlide(view: ImageView, fragment: Fragment, path: String?, placeholder: Int, circularTranformation: Boolean = false) =
    view.loadUrlGlide(fragment, path, placeholder, false, circularTranformation)

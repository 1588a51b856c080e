/*
 * Handles the back key for the grapevine fragment. If a wall filter is active, the key clears the
 * filter and reloads the wall. Otherwise, two presses within two seconds close the app through
 * MainActivity.
 */
package app.mobi.getassist.fragments

import android.os.Handler
import android.view.View
import android.widget.Toast
import app.mobi.getassist.MainActivity
import app.mobi.getassist.OnFragmentBackPressedListener
import app.mobi.getassist.R

internal class GrapevineBackPressedListener(private val fragments: GrapevineFragments) :
    OnFragmentBackPressedListener {

    override fun doBack() {
        if (fragments.isFiltered) {
            fragments.wallType = ""
            fragments.wallId = ""
            fragments.loadType = ""
            if (fragments.wallIdList != null && fragments.wallIdList!!.size > 0) {
                fragments.wallIdList!!.clear()
            }
            fragments.filterLayout?.visibility = View.GONE
            fragments.isFiltered = false
            fragments.refreshWallContent(true)
        } else {
            // Once the delayed reset has set exitCounter to -1, a press raises it to 0 and only
            // shows the warning. A second press before the next reset raises it to 1 and exits.
            fragments.exitCounter++
            if (fragments.exitCounter < 1) {
                try {
                    Toast.makeText(fragments.context, R.string.backexitWarning, Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    (fragments.activity as MainActivity?)!!.exit()
                }

            } else {
                (fragments.activity as MainActivity?)!!.exit()
            }
        }
        val handler = Handler()
        handler.postDelayed({ fragments.exitCounter = -1 }, 2000)
    }
}

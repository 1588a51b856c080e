package app.mobi.getassist.v2.util

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

object NetworkUtils {

    private const val NO_NETWORK_MESSAGE = "No network connection found. Please retry when connected."

    /**
     * True when the device has a connected network. A null context counts as not connected.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Runs action when connected; otherwise tells the user there is no network.
     */
    fun isNetworkConnected(context: Context?, action: () -> Unit) {
        if (isNetworkConnected(context)) {
            action()
        } else if (context != null) {
            Toast.makeText(context, NO_NETWORK_MESSAGE, Toast.LENGTH_SHORT).show()
        }
    }
}

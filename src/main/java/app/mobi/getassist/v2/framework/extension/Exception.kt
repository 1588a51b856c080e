/*
 * Turns any throwable into a DefaultError with a code and a user-facing message, after logging it.
 * filter checks connectivity first, then passes a DefaultError through, then decodes HTTP errors
 * from their JSON body. getAppErrorMessage supplies fallback text chosen by exception type. Both
 * functions clear the stored profile token on a 401 response.
 */
package app.mobi.getassist.v2.framework.extension

import android.content.Context
import app.mobi.getassist.utils.SessionManager
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.remote.DefaultError
import app.mobi.getassist.v2.util.NetworkUtils
import com.google.gson.Gson
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import timber.log.Timber

private const val DEFAULT_ERROR_MESSAGE = "Something went wrong!"
private const val NETWORK_ERROR_MESSAGE = "No network connection found. Please retry when connected."

const val HTTP_NOT_FOUND = 404

const val HTTP_AUTH_ERROR = 401

private const val INTERNAL_SERVER_ERROR = "Internal server error"

private const val TIMEOUT_ERROR_MESSAGE = "The Operation could not be completed due to a timeout. Please Retry."

@JvmName("filterThrowable")
fun filter(throwable: Throwable, context: Context?): DefaultError = throwable.filter(context)

fun Throwable.filter(context: Context?): DefaultError {
    Timber.e(this)
    val defaultError = DefaultError(0, NETWORK_ERROR_MESSAGE)
    if (!NetworkUtils.isNetworkConnected(context)) {
        defaultError.code = 0
        defaultError.message = NETWORK_ERROR_MESSAGE
    } else if (this is DefaultError) {
        defaultError.code = this.code
        defaultError.message = this.message
    } else if (this is HttpException) {
        val status = this.code()
        if (status == HTTP_NOT_FOUND) {
            defaultError.code = status
            // A 404 keeps its status code but shows the network message instead of anything from
            // the response body.
            defaultError.message = NETWORK_ERROR_MESSAGE
        } else {
            val responseBody = this.response()?.errorBody()?.string()
            // A parse failure becomes null, so the branch below falls back to getAppErrorMessage.
            // For example, a 500 whose JSON body has message X yields code 500 and message X.
            val parsedError: DefaultError? = try {
                Gson().fromJson(responseBody, DefaultError::class.java)
            } catch (e: Exception) {
                null
            }
            if (status == HTTP_AUTH_ERROR) {
                // context must be non-null here because it is asserted. Both the preferences token
                // and the session profile token are cleared.
                PreferencesHelper(context!!).token = String.empty()
                SessionManager(context).setProfileTokenValue(String.empty())
            }
            if (parsedError != null) {
                defaultError.code = status
                defaultError.message = parsedError.message
            } else {
                defaultError.code = status
                defaultError.message = getAppErrorMessage(context, this)
            }
        }

    }
    return defaultError
}

/**
 * Get exception message
 * @param context  context
 * @param error error
 *
 * @return error message
 */
fun getAppErrorMessage(context: Context?, error: Throwable): String {

    var message: String = DEFAULT_ERROR_MESSAGE

    if (error is HttpException) {
        val responseCode = error.code()
        if (responseCode != HTTP_NOT_FOUND) {
            try {
                val body = error.response()!!.errorBody()!!.string()
                val defaultError: DefaultError? = Gson().fromJson(body, DefaultError::class.java)
                //Unauthorized access, clear token
                if (responseCode == HTTP_AUTH_ERROR) {
                    SessionManager(context).setProfileTokenValue(String.empty())
                }
                // Unlike in filter, the code set on the parsed error stays local and only its
                // message is returned. A null parse gives the internal server error text.
                if (defaultError != null) {
                    defaultError.code = responseCode
                    return defaultError.message
                }
                return INTERNAL_SERVER_ERROR
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Reached for a 404, or when reading the body threw an IOException.
        message = INTERNAL_SERVER_ERROR
    } else if (error is SocketTimeoutException) {
        // SocketTimeoutException is an InterruptedIOException, so it must be tested before the
        // IOException branch to get the timeout text instead of the default.
        message = TIMEOUT_ERROR_MESSAGE
    } else if (error is IOException) {
        if (error is InterruptedIOException) {
            return DEFAULT_ERROR_MESSAGE
        }
        // Any other IOException shows the network text only when offline and the default message
        // otherwise. Non-IO throwables also get the default.
        val networkAvailable = Util.isNetworkAvailable(context)
        if (!networkAvailable) {
            message = NETWORK_ERROR_MESSAGE
        }
    }

    return message
}

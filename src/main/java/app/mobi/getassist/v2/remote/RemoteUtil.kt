/*
 * Builds token header maps and DefaultError values from string codes.
 */
package app.mobi.getassist.v2.remote

import java.util.HashMap

object RemoteUtil {

    internal fun mapToken(token: String?): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Null or empty tokens yield an empty map, sending no token header.
        if (!token.isNullOrEmpty()) map["token"] = token
        return map
    }


    internal fun convertToError(code: String, message: String): DefaultError {
        return DefaultError(Integer.parseInt(code), message)
    }
}

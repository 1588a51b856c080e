/*
 * Wraps an optional string-to-string map and holds two string constants in its companion.
 */
package app.mobi.getassist.v2.interactor.model.request

import java.util.HashMap

data class UserDetailsQuery(val query: HashMap<String, String>? = null) {
    companion object {
        const val email = "user.EMAIL"
        const val usename = "user.USERNAME"
    }
}

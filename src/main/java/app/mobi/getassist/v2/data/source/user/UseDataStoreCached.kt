/*
 * Declares synchronous access to the auth token, the logged-in user as a Single, and a nullable
 * global-searchability update.
 */
package app.mobi.getassist.v2.data.source.user

import app.mobi.getassist.v2.interactor.model.response.User
import io.reactivex.Single

interface UseDataStoreCached {
    fun getAuthToken(): String
    fun getLoggedInUser(): Single<User>
    fun updateIsGloballySearchable(isGloballySearchable: Boolean?)
}

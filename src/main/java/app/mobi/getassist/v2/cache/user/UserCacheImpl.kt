/*
 * Answers the user-related cached data store calls by delegating each one to PreferencesHelper.
 * The searchable flag is written through to it, and the auth token and logged-in user are read
 * from it.
 */
package app.mobi.getassist.v2.cache.user

import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.data.source.user.UseDataStoreCached
import app.mobi.getassist.v2.interactor.model.response.User

import io.reactivex.Single

class UserCacheImpl(private val preferencesHelper: PreferencesHelper)
    : UseDataStoreCached{
    override fun updateIsGloballySearchable(isGloballySearchable: Boolean?) {
        preferencesHelper.updateIsGloballySearchable(isGloballySearchable)
    }

    override fun getAuthToken(): String {
        return preferencesHelper.token
    }

    override fun getLoggedInUser(): Single<User> {
        // Single.just reads the user when this method is called, not when the returned Single is
        // subscribed.
        return Single.just(preferencesHelper.getLoggedUser)
    }
}

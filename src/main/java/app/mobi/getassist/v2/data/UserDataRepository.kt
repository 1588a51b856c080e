/*
 * Reads the logged-in user and auth token only from the cache store, and sends the global-search
 * flag to the remote store before copying the confirmed value into the cache.
 */
package app.mobi.getassist.v2.data

import app.mobi.getassist.v2.data.repository.user.UserRepository
import app.mobi.getassist.v2.data.source.user.UserDataStoreFactory
import app.mobi.getassist.v2.interactor.model.response.User

import io.reactivex.Single

import java.util.HashMap

class UserDataRepository(private val factory: UserDataStoreFactory) : UserRepository {

    override fun getLoggedInUser(): Single<User> {
        return factory.retrieveCacheDataStore().getLoggedInUser()
    }

    /**
     * The token is read from the cache store only and is never fetched remotely.
     */
    override fun getAuthToken(): String {
        return factory.retrieveCacheDataStore().getAuthToken()
    }

    override fun updateIsGloballySearchable(params: HashMap<String, Any>): Single<Boolean> {
        // The cache is written only after the remote call succeeds, using the value the server
        // returned. On error the cache is left unchanged.
        return factory.retrieveRemoteDataStore().updateIsGloballySearchable(params, getAuthToken()).doOnSuccess { isGloballySearchable ->
            factory.retrieveCacheDataStore().updateIsGloballySearchable(isGloballySearchable)
        }
    }

}

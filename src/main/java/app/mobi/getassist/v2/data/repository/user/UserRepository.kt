package app.mobi.getassist.v2.data.repository.user

import app.mobi.getassist.v2.interactor.model.response.User

import io.reactivex.Single

/**
 * Basic repository interface to provide access to local and remote data source.
 */
interface UserRepository {

    /**
     * Returns the authentication token for currently logged in user
     */
    fun getAuthToken(): String

    /**
     * Returns the [User] object for currently logged in user
     */
    fun getLoggedInUser(): Single<User>

    /**
     * Update [User] field named isGlobalySearchable
     */
    fun updateIsGloballySearchable(params: HashMap<String, Any>): Single<Boolean>
}

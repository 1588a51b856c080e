/*
 * Forwards community user lookups to the remote store from AppRestDataStoreFactory, adding the
 * logged-in user's auth token, which it reads from the same factory.
 */
package app.mobi.getassist.v2.data.repository.crossuser

import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreFactory
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse

import io.reactivex.Single

class AppRestDataRepository(private val factory: AppRestDataStoreFactory) : AppRestRepository {

    override fun gerUserForCommunity(userDataForCommunityRequest: GetUserDataForCommunityRequest): Single<List<UserDataResponse>> = factory.getRemoteStore().gerUserForCommunity(userDataForCommunityRequest, token)

    /**
     * The token is read again on every access, so each request carries whatever token the user
     * store holds at call time.
     */
    private val token: String
        get() = factory.getUser().getAuthToken()
}

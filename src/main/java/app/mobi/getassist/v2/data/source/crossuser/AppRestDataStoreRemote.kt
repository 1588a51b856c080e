package app.mobi.getassist.v2.data.source.crossuser

import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse

import io.reactivex.Single


/**
 * Data Store for getting data in cross user case.
 */
interface AppRestDataStoreRemote {

    /**
     * The token travels beside the request, not inside it. One list of users is emitted per call,
     * or an error.
     */
    fun gerUserForCommunity(userDataForCommunityRequest: GetUserDataForCommunityRequest, token: String) : Single<List<UserDataResponse>>
}

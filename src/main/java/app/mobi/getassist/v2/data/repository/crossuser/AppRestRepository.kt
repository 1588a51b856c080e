package app.mobi.getassist.v2.data.repository.crossuser

import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse

import io.reactivex.Single

/**
 * [AppRestRepository] contains helper App Rest API calls.
 */
interface AppRestRepository {
    /**
     * Returns [List] of [UserDataResponse]
     */
    fun gerUserForCommunity(userDataForCommunityRequest: GetUserDataForCommunityRequest): Single<List<UserDataResponse>>
}

/*
 * Fetches user data for a community from the app REST service: the token is mapped through
 * RemoteUtil, the request is sent, and the wrapped reply is unwrapped into a list or turned into
 * an error.
 */
package app.mobi.getassist.v2.remote.crossuser

import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreRemote
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse
import app.mobi.getassist.v2.remote.AppRestService
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.mapper.CallDetailResponseMapper
import io.reactivex.Single

class AppRestRemoteImpl(
    private val restService: AppRestService,
    private val callDetailResponseMapper: CallDetailResponseMapper
) : AppRestDataStoreRemote {

    override fun gerUserForCommunity(
        userDataForCommunityRequest: GetUserDataForCommunityRequest,
        token: String
    ): Single<List<UserDataResponse>> {
        val mapToken = RemoteUtil.mapToken(token)
        return restService.gerUserForCommunity(mapToken, userDataForCommunityRequest).flatMap {
            // A reply with success false becomes an error built from its code and message; on
            // success the data list is emitted as it is, with no empty default.
            if (it.success)
                Single.just(it.data) else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }
}

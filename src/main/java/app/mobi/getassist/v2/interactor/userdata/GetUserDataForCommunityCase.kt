/*
 * Requests a list of UserDataResponse for a community request from AppRestRepository via
 * gerUserForCommunity, and rejects a null request with an error Single.
 */
package app.mobi.getassist.v2.interactor.userdata

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.crossuser.AppRestRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse

import io.reactivex.Single

open class GetUserDataForCommunityCase constructor(private val repository: AppRestRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<List<UserDataResponse>, GetUserDataForCommunityRequest?>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: GetUserDataForCommunityRequest?): Single<List<UserDataResponse>> {
        // The list comes from the repository unaltered; nothing here filters, sorts or checks it
        // for emptiness, and on null input the error Single emits no list at all.
        return if (params != null) {
            repository.gerUserForCommunity(params)
        } else {
            Single.error(IllegalArgumentException())
        }
    }
}

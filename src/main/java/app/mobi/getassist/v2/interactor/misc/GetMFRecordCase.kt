/*
 * Bundles a ClientAnalyticsLogData and a url into Params, passes both to
 * MiscRepository.getMFRecord and returns its Single of ClientAnalyticsLogData. Unlike the other
 * cases, this class is not open.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData

import io.reactivex.Single

class GetMFRecordCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor,
                      postExecutionThread: PostExecutionThread)
    : SingleUseCase<ClientAnalyticsLogData, GetMFRecordCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * Inside run the Params fields are read directly, so the repository receives them as two
     * separate arguments. Null Params gives an IllegalArgumentException error Single.
     */
    override fun buildUseCaseObservable(params: Params?): Single<ClientAnalyticsLogData> =
            params?.run { repository.getMFRecord(clientAnalyticsLogData, url)}?: Single.error(IllegalArgumentException())

    /**
     * Both fields are non-null types, so once Params exists, only the Params reference itself can
     * be null.
     */
    data class Params(val clientAnalyticsLogData: ClientAnalyticsLogData, val url: String)
}

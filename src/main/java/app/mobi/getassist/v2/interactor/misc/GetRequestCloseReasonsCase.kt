/*
 * Loads the list of RequestCloseReasons from MiscRepository.getRequestCloseReasons. The use case
 * takes no input, and its parameter type is Void.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.RequestCloseReasons

import io.reactivex.Single

open class GetRequestCloseReasonsCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
    : SingleUseCase<List<RequestCloseReasons>, Void>(threadExecutor, postExecutionThread) {
    /**
     * params is ignored and never checked. Unlike the other cases, a null argument, the only value
     * a Void? normally holds, still calls the repository.
     */
    public override fun buildUseCaseObservable(params: Void?): Single<List<RequestCloseReasons>> =
            repository.getRequestCloseReasons()
}

/*
 * Forwards an UpdateCallStatusRequest to MiscRepository.updateCallStatus and returns its Single of
 * String, adding only a null check.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UpdateCallStatusRequest

import io.reactivex.Single

open class UpdateCallStatusCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
    : SingleUseCase<String, UpdateCallStatusRequest>(threadExecutor, postExecutionThread) {
    /**
     * Null params yield Single.error(IllegalArgumentException()), so the repository is never
     * called with a missing request. Any non-null request goes through unchecked.
     */
    public override fun buildUseCaseObservable(params: UpdateCallStatusRequest?): Single<String> =
            params?.run { repository.updateCallStatus(this) } ?: Single.error(IllegalArgumentException())
}

/*
 * Passes a MarkAllReadRequest to MiscRepository.markAllAsRead and returns its Single of Boolean.
 * This use case gives the Boolean no meaning of its own.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.MarkAllReadRequest

import io.reactivex.Single

open class MarkAllAsReadCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor,
                        postExecutionThread: PostExecutionThread)
    : SingleUseCase<Boolean, MarkAllReadRequest>(threadExecutor, postExecutionThread) {

    /**
     * A null request is reported as an IllegalArgumentException error Single rather than as false,
     * so any Boolean emitted comes from the repository.
     */
    public override fun buildUseCaseObservable(params: MarkAllReadRequest?): Single<Boolean>
            = params?.run { repository.markAllAsRead(this) } ?: Single.error(IllegalArgumentException())
}

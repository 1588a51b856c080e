/*
 * Hands a MarkNotificationReadRequest to MiscRepository.markNotificationRead and returns the
 * repository's Single of Boolean without transforming it.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.MarkNotificationReadRequest

import io.reactivex.Single

open class MarkNotificationReadCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor,
                        postExecutionThread: PostExecutionThread)
    : SingleUseCase<Boolean, MarkNotificationReadRequest>(threadExecutor, postExecutionThread) {

    /**
     * With null params no repository call is made and the Single errors with
     * IllegalArgumentException, so subscribers see onError rather than a false value.
     */
    public override fun buildUseCaseObservable(params: MarkNotificationReadRequest?): Single<Boolean>
            = params?.run { repository.markNotificationRead(this) } ?: Single.error(IllegalArgumentException())
}

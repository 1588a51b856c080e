/*
 * Fetches a list of NotificationLabelCount for a String argument through
 * MiscRepository.getNotificationLabelCount and returns that Single unchanged.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.NotificationLabelCount

import io.reactivex.Single

open class GetNotificationLabelCountCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor,
                                    postExecutionThread: PostExecutionThread)
    : SingleUseCase<List<NotificationLabelCount>, String>(threadExecutor, postExecutionThread) {

    /**
     * Only a null String is refused, and it yields a Single that fails with
     * IllegalArgumentException. An empty string is non-null, so it passes to the repository as it
     * is.
     */
    public override fun buildUseCaseObservable(params: String?): Single<List<NotificationLabelCount>>
            = params?.run { repository.getNotificationLabelCount(this) } ?: Single.error(java.lang.IllegalArgumentException())
}

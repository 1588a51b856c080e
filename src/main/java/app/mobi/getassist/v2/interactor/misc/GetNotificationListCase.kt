/*
 * Passes a NotificationListRequest to MiscRepository.getNotificationList and returns its Single.
 * The result type is java.util.ArrayList rather than Kotlin's List, so callers receive a mutable
 * list type.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.NotificationListRequest
import app.mobi.getassist.v2.interactor.model.response.Notification

import io.reactivex.Single

import java.util.ArrayList

open class GetNotificationListCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread)
    : SingleUseCase<ArrayList<Notification>, NotificationListRequest>(threadExecutor, postExecutionThread) {

    /**
     * Null params produce Single.error(IllegalArgumentException()) and no repository call, so a
     * missing request never emits an empty list.
     */
    public override fun buildUseCaseObservable(params: NotificationListRequest?): Single<ArrayList<Notification>>
            = params?.run { repository.getNotificationList(this) } ?: Single.error(IllegalArgumentException())
}

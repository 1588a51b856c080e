/*
 * Builds the notification-flag update as a Single: the thread arguments go to SingleUseCase and
 * the params map passes unchanged to the repository.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import io.reactivex.Single

open class UpdateNotificationFlagCase(private val repository: MiscRepository,
                              threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread)
  : SingleUseCase<String, HashMap<String, Any>>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: HashMap<String, Any>?): Single<String> {
        // Null params become an error Single with IllegalArgumentException, so the failure reaches
        // subscribers instead of the repository.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.updateNotificationFlag(params)
    }
}

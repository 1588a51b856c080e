/*
 * Wraps the repository's addProjectLog call as a SingleUseCase that takes an AddProjectLogRequest
 * and emits a Boolean. Both thread parameters go unchanged to the base class.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.AddProjectLogRequest

import io.reactivex.Single

open class AddProjectToLogCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<Boolean, AddProjectLogRequest>(threadExecutor, postExecutionThread) {

    /**
     * Passes a non-null request to addProjectLog and returns that Single untouched.
     */
    override fun buildUseCaseObservable(params: AddProjectLogRequest?): Single<Boolean> {
        return if (params != null) {
            repository.addProjectLog(params)
        } else {
            // A null request yields a Single that fails with an IllegalArgumentException with no
            // message, instead of throwing here.
            Single.error(IllegalArgumentException())
        }
    }
}

/*
 * Removes a task expense by passing a non-null request unchanged to the repository method
 * removeTaskExpenseCase and returning its Boolean Single; null yields an error Single.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.RemoveTaskExpenseRequest

import io.reactivex.Single

open class RemoveTaskExpenseCase constructor(private val repository: ProjectLogRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<Boolean, RemoveTaskExpenseRequest?>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: RemoveTaskExpenseRequest?): Single<Boolean> {
        // Only the null check guards the call; fields inside a non-null request are not validated
        // here and reach the repository as given.
        return if (params != null)
            repository.removeTaskExpenseCase(params)
        else
            Single.error(IllegalArgumentException())
    }

}

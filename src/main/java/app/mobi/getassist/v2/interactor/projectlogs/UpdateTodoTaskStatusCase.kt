/*
 * Forwards a to-do status update request to the repository method updateTodoTaskStatusCase and
 * returns its Boolean Single, or an error Single when the request is null.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.TodoStatusUpdateRequest

import io.reactivex.Single

open class UpdateTodoTaskStatusCase constructor(private val repository: ProjectLogRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<Boolean, TodoStatusUpdateRequest?>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: TodoStatusUpdateRequest?): Single<Boolean> {
        // The null check is the only precondition enforced; the status value inside the request is
        // passed on without any check here.
        return if (params != null)
            repository.updateTodoTaskStatusCase(params)
        else
            Single.error(IllegalArgumentException())
    }

}

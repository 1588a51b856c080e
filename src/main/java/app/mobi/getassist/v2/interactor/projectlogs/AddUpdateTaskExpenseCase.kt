package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense

import io.reactivex.Single

open class AddUpdateTaskExpenseCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<ToDoExpense, AddUpdateProjectLogTaskExpenseRequest>(threadExecutor, postExecutionThread) {

    /**
     * A non-null request reaches addUpdateTaskExpenseCase without any checks on its fields here.
     */
    override fun buildUseCaseObservable(params: AddUpdateProjectLogTaskExpenseRequest?): Single<ToDoExpense> {
        return if (params != null) {
            repository.addUpdateTaskExpenseCase(params)
        } else {
            // Nothing is thrown synchronously for null; the IllegalArgumentException travels
            // inside the returned Single.
            Single.error(IllegalArgumentException())
        }
    }
}

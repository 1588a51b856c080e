/*
 * Retrieves project-log details: a ProjectDetailsRequest goes to the repository's
 * getProjectDetails, and the SingleUseCase base passes on the ProjectLogDetails it emits.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest
import app.mobi.getassist.v2.interactor.model.response.ProjectLogDetails

import io.reactivex.Single

open class GetProjectLogDetailsCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<ProjectLogDetails, ProjectDetailsRequest>(threadExecutor, postExecutionThread) {

    /**
     * Delegates straight to the repository for non-null params; the result Single is not mapped.
     */
    override fun buildUseCaseObservable(params: ProjectDetailsRequest?): Single<ProjectLogDetails> {
        return if (params != null) {
            repository.getProjectDetails(params)
        } else {
            // Null params produce an error Single carrying an IllegalArgumentException.
            Single.error(IllegalArgumentException())
        }
    }
}

/*
 * Fetches the project-log list for a plain String parameter by forwarding it to the repository's
 * getProjectLogList. The ProjectLogListResponse is emitted through the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.ProjectLogListResponse

import io.reactivex.Single

open class GetProjectLogsListCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<ProjectLogListResponse, String>(threadExecutor, postExecutionThread) {

    /**
     * Only null is rejected; an empty String is passed to the repository as is.
     */
    override fun buildUseCaseObservable(params: String?): Single<ProjectLogListResponse> {
        return if (params != null) {
            repository.getProjectLogList(params)
        } else {
            // The rejection surfaces as an IllegalArgumentException inside the Single.
            Single.error(IllegalArgumentException())
        }
    }
}

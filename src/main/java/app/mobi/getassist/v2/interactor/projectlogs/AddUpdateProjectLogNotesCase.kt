/*
 * Exposes the repository's add-or-update of project-log notes as a SingleUseCase from
 * AddUpdateProjectLogNotesRequest to ProjectLogNotes. The thread executor and post-execution
 * thread are handed to the base class.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes

import io.reactivex.Single

open class AddUpdateProjectLogNotesCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<ProjectLogNotes, AddUpdateProjectLogNotesRequest>(threadExecutor, postExecutionThread) {

    /**
     * The repository's Single is returned as is, with no mapping or retry here.
     */
    override fun buildUseCaseObservable(params: AddUpdateProjectLogNotesRequest?): Single<ProjectLogNotes> {
        return if (params != null) {
            repository.addUpdateProjectLogNotes(params)
        } else {
            // Null params give an already-failing Single, so callers see the
            // IllegalArgumentException in their error path.
            Single.error(IllegalArgumentException())
        }
    }
}

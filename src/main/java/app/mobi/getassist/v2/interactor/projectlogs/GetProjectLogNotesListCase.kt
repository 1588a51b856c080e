/*
 * Loads the notes for a project log as a list. The ProjectLogNotesListRequest is forwarded to
 * getProjectLogNotesList, and the List of ProjectLogNotes is emitted through the SingleUseCase
 * base.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.ProjectLogNotesListRequest
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes

import io.reactivex.Single

open class GetProjectLogNotesListCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<List<ProjectLogNotes>, ProjectLogNotesListRequest>(threadExecutor, postExecutionThread) {

    /**
     * Whatever list the repository emits, including an empty one, is returned unchanged.
     */
    override fun buildUseCaseObservable(params: ProjectLogNotesListRequest?): Single<List<ProjectLogNotes>> {
        return if (params != null) {
            repository.getProjectLogNotesList(params)
        } else {
            // A null request never reaches the repository; the Single errors with an
            // IllegalArgumentException.
            Single.error(IllegalArgumentException())
        }
    }
}

/*
 * Turns a request to remove project log notes into a Boolean Single by passing it to
 * ProjectLogRepository unchanged; a null request gets a failing Single instead.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.RemoveProjectLogNotesRequest

import io.reactivex.Single

open class RemoveProjectLogNotesCase constructor(private val repository: ProjectLogRepository,  threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<Boolean, RemoveProjectLogNotesRequest?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: RemoveProjectLogNotesRequest?): Single<Boolean> {
        // Null never reaches the repository: the message-less IllegalArgumentException is
        // delivered to subscribers as an error, not thrown here.
        return if (params != null) {
            repository.removeProjectLogNotes(params)
        } else {
            Single.error(IllegalArgumentException())
        }
    }
}

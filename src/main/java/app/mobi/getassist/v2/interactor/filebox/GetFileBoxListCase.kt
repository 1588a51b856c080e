/*
 * Passes a FileBoxListRequest to FileBoxRepository.getFileBoxList and returns its Single of
 * FileBoxListResponse as it is. The two executor arguments go straight to the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.filebox

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.filebox.FileBoxRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse

import io.reactivex.Single

open class GetFileBoxListCase(private val repository: FileBoxRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
: SingleUseCase<FileBoxListResponse, FileBoxListRequest>(threadExecutor, postExecutionThread) {

    /**
     * Null params short-circuit to Single.error(IllegalArgumentException()), so subscribers get
     * the failure through onError rather than as a thrown exception, and no repository call is
     * made.
     */
    public override fun buildUseCaseObservable(params: FileBoxListRequest?): Single<FileBoxListResponse> =
            params?.run { repository.getFileBoxList(this) } ?: Single.error(IllegalArgumentException())
}

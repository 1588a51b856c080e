/*
 * Hands a VerifyFilePasswordRequest to FileBoxRepository.verifyFilePassword and returns the
 * resulting Single of VerifiedFileResponse without mapping its value or its errors.
 */
package app.mobi.getassist.v2.interactor.filebox

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.filebox.FileBoxRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse

import io.reactivex.Single

open class VerifyFilePasswordCase(private val repository: FileBoxRepository, threadExecutor: ThreadExecutor,postExecutionThread: PostExecutionThread)
    : SingleUseCase<VerifiedFileResponse, VerifyFilePasswordRequest>(threadExecutor, postExecutionThread) {

    /**
     * run makes the request the receiver, so this is the non-null params passed to the repository.
     * If params is null, the repository is skipped and an IllegalArgumentException error Single is
     * returned.
     */
    public override fun buildUseCaseObservable(params: VerifyFilePasswordRequest?): Single<VerifiedFileResponse>
            = params?.run { repository.verifyFilePassword(this) } ?: Single.error(IllegalArgumentException())
}

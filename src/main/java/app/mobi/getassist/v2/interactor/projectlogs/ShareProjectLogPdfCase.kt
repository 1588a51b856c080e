/*
 * Forwards a ProjectDetailsRequest to shareProjectLogPdf on the repository and returns the String
 * Single it produces, or an error Single for null input.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest

import io.reactivex.Single

open class ShareProjectLogPdfCase constructor(private val repository: ProjectLogRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<String, ProjectDetailsRequest?>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: ProjectDetailsRequest?): Single<String> {
        // The result here is a String rather than a Boolean; on null input the error Single is
        // inferred as Single<String> and never emits a value.
        return if (params != null)
            repository.shareProjectLogPdf(params)
        else
            Single.error(IllegalArgumentException())
    }
}

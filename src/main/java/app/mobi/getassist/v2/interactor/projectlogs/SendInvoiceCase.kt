/*
 * Sends invoice details through ProjectLogRepository.sendInvoice and returns the Boolean Single it
 * produces, or an error Single when no details are given.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails

import io.reactivex.Single

open class SendInvoiceCase constructor(private val repository: ProjectLogRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<Boolean, InvoiceDetails?>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: InvoiceDetails?): Single<Boolean> {
        // A null InvoiceDetails produces Single.error, so the repository is never called and
        // subscribers see an IllegalArgumentException.
        return if (params != null)
            repository.sendInvoice(params)
        else
            Single.error(IllegalArgumentException())
    }
}

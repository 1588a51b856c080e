/*
 * Triggers invoice generation for a project log through the repository, taking a
 * GetInvoiceDetailsRequest and emitting InvoiceDetails via the SingleUseCase base. It shares its
 * request and result types with GetInvoiceDetailsByIdCase and differs only in which repository
 * method it calls.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetInvoiceDetailsRequest
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails

import io.reactivex.Single

open class GenerateProjectLogInvoiceCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<InvoiceDetails, GetInvoiceDetailsRequest>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: GetInvoiceDetailsRequest?): Single<InvoiceDetails> {
        return if (params != null) {
            repository.generateProjectLogInvoice(params)
        } else {
            // Null params fail the Single with an IllegalArgumentException.
            Single.error(IllegalArgumentException())
        }
    }
}

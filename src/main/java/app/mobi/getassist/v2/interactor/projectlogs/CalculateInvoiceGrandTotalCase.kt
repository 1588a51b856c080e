/*
 * Asks the repository to compute an invoice's totals from an InvoiceCalculateRequest and delivers
 * the InvoiceCalculatedResponse as a SingleUseCase. No arithmetic happens in this class itself.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.InvoiceCalculateRequest
import app.mobi.getassist.v2.interactor.model.response.InvoiceCalculatedResponse

import io.reactivex.Single

open class CalculateInvoiceGrandTotalCase (
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<InvoiceCalculatedResponse, InvoiceCalculateRequest>(threadExecutor, postExecutionThread) {

    /**
     * Returns calculateInvoiceGrandTotal's Single directly, so its value and any error reach the
     * subscriber unchanged.
     */
    override fun buildUseCaseObservable(params: InvoiceCalculateRequest?): Single<InvoiceCalculatedResponse> {
        return if (params != null) {
            repository.calculateInvoiceGrandTotal(params)
        } else {
            // A missing request maps to an IllegalArgumentException without a message, emitted as
            // the Single's error.
            Single.error(IllegalArgumentException())
        }
    }
}

/*
 * Loads invoice details through the repository's getInvoiceDetailsById as a SingleUseCase from
 * GetInvoiceDetailsRequest to InvoiceDetails. The same request type also drives
 * GenerateProjectLogInvoiceCase.
 */
package app.mobi.getassist.v2.interactor.projectlogs

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetInvoiceDetailsRequest
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails

import io.reactivex.Single

open class GetInvoiceDetailsByIdCase(
    private val repository: ProjectLogRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<InvoiceDetails, GetInvoiceDetailsRequest>(threadExecutor, postExecutionThread) {

    /**
     * When a request is present, the repository's Single is returned without transformation.
     */
    override fun buildUseCaseObservable(params: GetInvoiceDetailsRequest?): Single<InvoiceDetails> {
        return if (params != null) {
            repository.getInvoiceDetailsById(params)
        } else {
            // Without one, the use case fails through the Single with an IllegalArgumentException
            // rather than calling the repository.
            Single.error(IllegalArgumentException())
        }
    }
}

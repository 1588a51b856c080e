/*
 * Turns the project-log REST endpoints into RxJava Singles for the project-log data store. Each
 * method passes the mapped token and its request to the matching RestService call, then unwraps
 * the response: on success it emits the payload, otherwise it emits an error built by
 * convertToError from the response code and message. The only state is the injected restService,
 * so calls are independent and can run in any order. A network or parsing failure in the
 * underlying Single skips the flatMap and reaches the subscriber unchanged.
 */
package app.mobi.getassist.v2.remote.projectlog

import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreRemote
import app.mobi.getassist.v2.interactor.model.request.AddProjectLogRequest
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.GetInvoiceDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.InvoiceCalculateRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectLogNotesListRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.TodoStatusUpdateRequest
import app.mobi.getassist.v2.interactor.model.response.InvoiceCalculatedResponse
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails
import app.mobi.getassist.v2.interactor.model.response.ProjectLogDetails
import app.mobi.getassist.v2.interactor.model.response.ProjectLogListResponse
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense
import app.mobi.getassist.v2.remote.RemoteUtil.convertToError
import app.mobi.getassist.v2.remote.RemoteUtil.mapToken
import app.mobi.getassist.v2.remote.RestService
import io.reactivex.Single
import java.util.HashMap

/**
 * Every override follows one pattern, so a new endpoint added here should repeat it to keep the
 * same error handling.
 */
class ProjectRemoteImpl(private val restService: RestService) : ProjectLogDataStoreRemote {
    /**
     * Emits the string payload of the share response, or an error when the server reports failure.
     */
    override fun shareProjectLogPdf(params: ProjectDetailsRequest, token: String): Single<String> {
        // flatMap rather than map is used because each branch returns a whole Single, which lets a
        // failed response become an error signal instead of a value.
        return restService.shareProjectLogPdf(mapToken(token), params).flatMap { response ->
            if (response.success)
                // response.data is emitted as it is; its content is not checked here.
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Emits the notes list exactly as the server returns it, without filtering or sorting.
     */
    override fun getProjectLogNotesList(params: ProjectLogNotesListRequest, token: String): Single<List<ProjectLogNotes>> {
        return restService.getProjectLogNotesList( mapToken(token),params  ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * The Boolean comes from the server's data field, not from the success flag, so a successful
     * response can still emit false.
     */
    override fun removeProjectLogNotes(params: RemoveProjectLogNotesRequest, token: String): Single<Boolean> {
        return restService.removeProjectLogNotes( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Emits the single notes record from the response, one Single for both adding and updating.
     */
    override fun addUpdateProjectLogNotes(params: AddUpdateProjectLogNotesRequest, token: String): Single<ProjectLogNotes> {
        return restService.addUpdateProjectLogNotes(  mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Uses the same request type as getInvoiceDetailsById but calls a different endpoint.
     */
    override fun generateProjectLogInvoice(params: GetInvoiceDetailsRequest, token: String): Single<InvoiceDetails> {
        return restService.generateProjectLogInvoice( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Sends the whole InvoiceDetails object as the request body and emits the server's Boolean
     * data.
     */
    override fun sendInvoice(params: InvoiceDetails, token: String): Single<Boolean> {
        return restService.sendInvoice( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Emits the server's InvoiceCalculatedResponse; the total is not computed on the device.
     */
    override fun calculateInvoiceGrandTotal(params: InvoiceCalculateRequest, token: String): Single<InvoiceCalculatedResponse> {
        return restService.calculateInvoiceGrandTotal( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Looks up an invoice by the fields in the request and emits the server's InvoiceDetails.
     */
    override fun getInvoiceDetailsById(params: GetInvoiceDetailsRequest, token: String): Single<InvoiceDetails> {
        return restService.getInvoiceDetailsById( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    override fun addUpdateTaskExpenseCase(params: AddUpdateProjectLogTaskExpenseRequest, token: String): Single<ToDoExpense> {
        return restService.addUpdateTaskExpenseCase( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * As with removeProjectLogNotes, the emitted Boolean is the server's data value.
     */
    override fun removeTaskExpenseCase(params: RemoveTaskExpenseRequest, token: String): Single<Boolean> {
        return restService.removeTaskExpenseCase( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * The parameter is named param rather than params, but it is used the same way.
     */
    override fun updateTodoTaskStatusCase(param: TodoStatusUpdateRequest, token: String): Single<Boolean> {
        return restService.updateTodoTaskStatusCase( mapToken(token),param ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Emits the project log details carried in the response payload.
     */
    override fun getProjectDetails(params: ProjectDetailsRequest, token: String): Single<ProjectLogDetails> {
        return restService.getProjectDetails( mapToken(token),params ).flatMap { response ->
            if (response.success)
                Single.just(response.data)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Unlike the other methods, this one takes a plain user id and builds the request body itself.
     */
    override fun getProjectLogList(userid: String, token: String): Single<ProjectLogListResponse> {
        // The map holds one entry, so the request body for the call below is {"userId": userid}.
        var params = HashMap<String, String>()
        params["userId"] = userid

        // The same success and error handling as the other methods applies to this list call.
        return restService.getProjectLogList(  mapToken(token),params ).flatMap { response ->
            if (response.success)
                // The payload is a list, and only its first element is emitted. For example, a
                // response holding [a, b] emits a.
                Single.just(response.data!![0])
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }

    /**
     * Only the success flag decides the result here; the response's data field is never read.
     */
    override fun addProjectLog(params: AddProjectLogRequest, token: String): Single<Boolean> {
        return restService.addProjectLog(  mapToken(token),params ).flatMap { response ->
            if (response.success)
                // A successful call always emits true, so subscribers get either true or an error,
                // never false.
                Single.just( true)
            else Single.error(
                convertToError(
                    response.code,
                    response.message
                )
            )
        }
    }


}

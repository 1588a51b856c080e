/*
 * Declares the backend calls for project logs: listing and adding projects, fetching details,
 * updating to-do status, managing task expenses and notes, and building, totalling, sending and
 * sharing invoices. Every method returns an RxJava Single, giving one result or one error per
 * subscription. Every method also takes a token string.
 */
package app.mobi.getassist.v2.data.source.projectlogs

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

import io.reactivex.Single


/**
 * Project Log data store to execute various functionality related to the
 * project & project tasks.
 */
interface ProjectLogDataStoreRemote {

    /**
     * The list is requested by a user id string rather than by a request model.
     */
    fun getProjectLogList(userid : String, token : String) : Single<ProjectLogListResponse>

    fun addProjectLog(params: AddProjectLogRequest, token : String) : Single<Boolean>

    fun getProjectDetails(params: ProjectDetailsRequest, token: String) : Single<ProjectLogDetails>

    /**
     * Status updates, removals and project creation report only a Boolean, so the caller gets no
     * updated entity back.
     */
    fun updateTodoTaskStatusCase(param: TodoStatusUpdateRequest, token : String) : Single<Boolean>

    fun removeTaskExpenseCase(params: RemoveTaskExpenseRequest, token: String) : Single<Boolean>

    fun addUpdateTaskExpenseCase(params: AddUpdateProjectLogTaskExpenseRequest, token: String) : Single<ToDoExpense>

    fun addUpdateProjectLogNotes(params: AddUpdateProjectLogNotesRequest, token: String) : Single<ProjectLogNotes>

    fun getProjectLogNotesList(params: ProjectLogNotesListRequest, token: String) : Single<List<ProjectLogNotes>>

    fun removeProjectLogNotes(params: RemoveProjectLogNotesRequest, token: String) : Single<Boolean>

    /**
     * Both generateProjectLogInvoice and getInvoiceDetailsById take the same
     * GetInvoiceDetailsRequest and return InvoiceDetails.
     */
    fun generateProjectLogInvoice(params: GetInvoiceDetailsRequest, token: String) : Single<InvoiceDetails>

    fun calculateInvoiceGrandTotal(params: InvoiceCalculateRequest, token: String) : Single<InvoiceCalculatedResponse>

    /**
     * Takes a full InvoiceDetails, the type the invoice calls above return, and reports only a
     * Boolean.
     */
    fun sendInvoice(params: InvoiceDetails, token: String) : Single<Boolean>

    fun getInvoiceDetailsById(params: GetInvoiceDetailsRequest, token: String) : Single<InvoiceDetails>

    /**
     * Takes the same ProjectDetailsRequest as getProjectDetails but returns a String.
     */
    fun shareProjectLogPdf(params: ProjectDetailsRequest, token: String) : Single<String>

}

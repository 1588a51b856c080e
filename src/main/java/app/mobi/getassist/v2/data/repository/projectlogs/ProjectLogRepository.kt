/*
 * Declares the project log operations: listing and reading projects, managing notes, to-do tasks
 * and expenses, and building, totalling and sending invoices. Every method returns an RxJava
 * Single, which emits one value or an error. Several methods share request types.
 * getInvoiceDetailsById and generateProjectLogInvoice both take GetInvoiceDetailsRequest.
 * getProjectDetails and shareProjectLogPdf both take ProjectDetailsRequest.
 */
package app.mobi.getassist.v2.data.repository.projectlogs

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

interface ProjectLogRepository {

    /**
     * Returns [Single] of [ProjectLogListResponse]
     */
    fun getProjectLogList(userid: String): Single<ProjectLogListResponse>

    /**
     * Returns [Single] boolean representing add project log is success or not
     */
    fun addProjectLog(params: AddProjectLogRequest): Single<Boolean>

    /**
     * Returns [Single] of [ProjectLogDetails]
     */
    fun getProjectDetails(params: ProjectDetailsRequest): Single<ProjectLogDetails>

    /**
     * Emits all notes for the request as one list value.
     */
    fun getProjectLogNotesList(params: ProjectLogNotesListRequest): Single<List<ProjectLogNotes>>

    /**
     * A single call covers both adding and updating a note, and it emits a ProjectLogNotes rather
     * than a success flag.
     */
    fun addUpdateProjectLogNotes(params: AddUpdateProjectLogNotesRequest): Single<ProjectLogNotes>

    fun removeProjectLogNotes(params: RemoveProjectLogNotesRequest): Single<Boolean>

    fun getInvoiceDetailsById(params: GetInvoiceDetailsRequest): Single<InvoiceDetails>

    /**
     * Same parameter and result types as getInvoiceDetailsById, so the two signatures differ only
     * in name.
     */
    fun generateProjectLogInvoice(params: GetInvoiceDetailsRequest): Single<InvoiceDetails>

    fun calculateInvoiceGrandTotal(params: InvoiceCalculateRequest): Single<InvoiceCalculatedResponse>

    fun addUpdateTaskExpenseCase(params: AddUpdateProjectLogTaskExpenseRequest): Single<ToDoExpense>

    fun updateTodoTaskStatusCase(param: TodoStatusUpdateRequest): Single<Boolean>

    fun removeTaskExpenseCase(params: RemoveTaskExpenseRequest): Single<Boolean>

    /**
     * Takes the same request as getProjectDetails, but emits a String instead of
     * ProjectLogDetails.
     */
    fun shareProjectLogPdf(params: ProjectDetailsRequest): Single<String>


    /**
     * Takes a whole InvoiceDetails, the type emitted by getInvoiceDetailsById and
     * generateProjectLogInvoice, so a fetched or generated invoice can be passed straight in.
     */
    fun sendInvoice(params: InvoiceDetails): Single<Boolean>
}

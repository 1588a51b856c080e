package app.mobi.getassist.v2.data

import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreFactory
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

class ProjectLogDataRepository(private val factory: ProjectLogDataStoreFactory) : ProjectLogRepository {

    /**
     * Shares its request type with getProjectDetails, and the emitted String comes straight from
     * the remote store.
     */
    override fun shareProjectLogPdf(params: ProjectDetailsRequest): Single<String> {
        return factory.getRemoteStore().shareProjectLogPdf(params, getToken())
    }

    override fun getProjectLogNotesList(params: ProjectLogNotesListRequest): Single<List<ProjectLogNotes>> {
        return factory.getRemoteStore().getProjectLogNotesList(params, getToken())
    }

    override fun removeProjectLogNotes(params: RemoveProjectLogNotesRequest): Single<Boolean> {
        return factory.getRemoteStore().removeProjectLogNotes(params, getToken())
    }

    /**
     * Emits a single ProjectLogNotes, the same type that getProjectLogNotesList returns in a list.
     */
    override fun addUpdateProjectLogNotes(params: AddUpdateProjectLogNotesRequest): Single<ProjectLogNotes> {
        return factory.getRemoteStore().addUpdateProjectLogNotes(params, getToken())
    }

    /**
     * Takes the same request type as getInvoiceDetailsById, and both emit InvoiceDetails, so
     * either result can be passed to sendInvoice.
     */
    override fun generateProjectLogInvoice(params: GetInvoiceDetailsRequest): Single<InvoiceDetails> {
        return factory.getRemoteStore().generateProjectLogInvoice(params, getToken())
    }

    /**
     * Sends back a whole InvoiceDetails object rather than a request built around an id.
     */
    override fun sendInvoice(params: InvoiceDetails): Single<Boolean> {
        return factory.getRemoteStore().sendInvoice(params, getToken())
    }

    override fun calculateInvoiceGrandTotal(params: InvoiceCalculateRequest): Single<InvoiceCalculatedResponse> {
        return factory.getRemoteStore().calculateInvoiceGrandTotal(params, getToken())
    }

    override fun getInvoiceDetailsById(params: GetInvoiceDetailsRequest): Single<InvoiceDetails> {
        return factory.getRemoteStore().getInvoiceDetailsById(params, getToken())
    }

    override fun addUpdateTaskExpenseCase(params: AddUpdateProjectLogTaskExpenseRequest): Single<ToDoExpense> {
        return factory.getRemoteStore().addUpdateTaskExpenseCase(params, getToken())
    }

    override fun removeTaskExpenseCase(params: RemoveTaskExpenseRequest): Single<Boolean> {
        return factory.getRemoteStore().removeTaskExpenseCase(params, getToken())
    }

    override fun updateTodoTaskStatusCase(param: TodoStatusUpdateRequest): Single<Boolean> {
        return factory.getRemoteStore().updateTodoTaskStatusCase(param, getToken())
    }

    override fun getProjectDetails(params: ProjectDetailsRequest): Single<ProjectLogDetails> {
        return factory.getRemoteStore().getProjectDetails(params, getToken())
    }

    /**
     * Unlike every other method here, this takes a bare user id string instead of a request
     * object.
     */
    override fun getProjectLogList(userid: String): Single<ProjectLogListResponse> {
        return factory.getRemoteStore().getProjectLogList(userid, getToken())
    }

    override fun addProjectLog(params: AddProjectLogRequest): Single<Boolean> {
        return factory.getRemoteStore().addProjectLog(params, getToken())
    }

    /**
     * The token is fetched again on every call, so each request uses whatever token the user
     * source holds at that moment.
     */
    private fun getToken(): String {
        // The token is evaluated as an argument while the Single is built, so an exception from
        // the user source is thrown by the calling method instead of arriving as a Single error. A
        // Single that is built now but subscribed later still carries the token read at build
        // time.
        return factory.getUser().getAuthToken()
    }

}

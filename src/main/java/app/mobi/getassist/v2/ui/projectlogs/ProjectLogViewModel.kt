/*
 * Exposes the project-log and invoice operations to the UI. Each public method follows the same
 * pattern. It posts a LOADING Resource to its own SingleLiveEvent. It then subscribes to the
 * matching use case's execute() and posts SUCCESS with the emitted value, or ERROR with the
 * throwable. Every subscription is added to the container from getDiisposable(), inherited from
 * UserViewModel, which also supplies the user lookup built from getUserCase. Observers see LOADING
 * first for each call, followed by whatever the use case emits.
 */
package app.mobi.getassist.v2.ui.projectlogs

import app.mobi.getassist.v2.interactor.model.request.AddProjectLogRequest
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.GetInvoiceDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.InvoiceCalculateRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.TodoStatusUpdateRequest
import app.mobi.getassist.v2.interactor.model.response.InvoiceCalculatedResponse
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails
import app.mobi.getassist.v2.interactor.model.response.ProjectLogDetails
import app.mobi.getassist.v2.interactor.model.response.ProjectLogListResponse
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense
import app.mobi.getassist.v2.interactor.projectlogs.AddProjectToLogCase
import app.mobi.getassist.v2.interactor.projectlogs.AddUpdateTaskExpenseCase
import app.mobi.getassist.v2.interactor.projectlogs.CalculateInvoiceGrandTotalCase
import app.mobi.getassist.v2.interactor.projectlogs.GenerateProjectLogInvoiceCase
import app.mobi.getassist.v2.interactor.projectlogs.GetInvoiceDetailsByIdCase
import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogDetailsCase
import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogsListCase
import app.mobi.getassist.v2.interactor.projectlogs.RemoveTaskExpenseCase
import app.mobi.getassist.v2.interactor.projectlogs.SendInvoiceCase
import app.mobi.getassist.v2.interactor.projectlogs.UpdateTodoTaskStatusCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState.ERROR
import app.mobi.getassist.v2.ui.response.ResourceState.LOADING
import app.mobi.getassist.v2.ui.response.ResourceState.SUCCESS
import app.mobi.getassist.v2.util.SingleLiveEvent
import io.reactivex.functions.Consumer

/**
 * getUserCase is only handed to UserViewModel, which provides getUserDetails() and userLiveData.
 * Every other use case is kept and driven by exactly one method below, except that the two
 * invoice-details cases feed the same live data.
 */
class ProjectLogViewModel(getUserCase: GetUserCase,
                          private val addProjectToLogCase: AddProjectToLogCase,
                          private val getProjetLogsListCase: GetProjectLogsListCase,
                          private val getProjectLogDetailsCase: GetProjectLogDetailsCase,
                          private val addUpdateTaskExpenseCase: AddUpdateTaskExpenseCase,
                          private val removeTaskExpenseCase: RemoveTaskExpenseCase,
                          private val updateTodoTaskStatusCase: UpdateTodoTaskStatusCase,
                          private val getInvoiceDetailsByIdCase: GetInvoiceDetailsByIdCase,
                          private val calculateInvoiceGrandTotalCase: CalculateInvoiceGrandTotalCase,
                          private val sendInvoiceCase: SendInvoiceCase,
                          private val generateProjectLogInvoiceCase: GenerateProjectLogInvoiceCase) : UserViewModel(getUserCase) {

    /**
     * Carries the Boolean emitted by the add-project use case.
     */
    val addProjectLogLiveData = SingleLiveEvent<Resource<Boolean>>()

    /**
     * The Int is the caller's list position, not server data. It is posted on both SUCCESS and
     * ERROR, so the observer knows which row the result belongs to.
     */
    val removeTaskExpenseLiveData = SingleLiveEvent<Resource<Int>>()

    /**
     * Same index convention as removeTaskExpenseLiveData, here for to-do status changes.
     */
    val updateTotoTaskStatusLiveData = SingleLiveEvent<Resource<Int>>()

    val projectListLiveData = SingleLiveEvent<Resource<ProjectLogListResponse>>()

    /**
     * Holds one project's details, requested by user id and project id.
     */
    val projectDetailsLiveData = SingleLiveEvent<Resource<ProjectLogDetails>>()

    val addUpdateTaskExpenseLiveData = SingleLiveEvent<Resource<ToDoExpense>>()

    /**
     * Shared by getInvoiceDetails and generateInvoiceDetails, so an observer cannot tell from the
     * value which call produced it.
     */
    val invoiceDetailsLiveData = SingleLiveEvent<Resource<InvoiceDetails>>()

    /**
     * Holds the server-calculated totals for an invoice request.
     */
    val calculateLiveData = SingleLiveEvent<Resource<InvoiceCalculatedResponse>>()

    val sendInvoiceLiveData = SingleLiveEvent<Resource<Boolean>>()


    /**
     * The request object is passed to the use case unchanged; the emitted Boolean becomes the
     * SUCCESS data.
     */
    fun addProjectToLog(request: AddProjectLogRequest) {
        addProjectLogLiveData.postValue(Resource(LOADING))
        getDiisposable().add(addProjectToLogCase.execute(request)
                .subscribe(Consumer {
                    addProjectLogLiveData.postValue(Resource(SUCCESS, data = it))
                }, Consumer {
                    addProjectLogLiveData.postValue(Resource(ERROR, e = it))
                }))
    }

    /**
     * Loads both the project list and the request list for the user in one response.
     */
    fun getProjectList(userid: String) {
        projectListLiveData.postValue(Resource(LOADING))
        getDiisposable().add(getProjetLogsListCase.execute(userid).subscribe(Consumer {
            projectListLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            projectListLiveData.postValue(Resource(ERROR, e = it))
        }))
    }

    /**
     * Wraps the two ids into a ProjectDetailsRequest before executing.
     */
    fun getProjectDetails(userid: String, projectId: String) {
        projectDetailsLiveData.postValue(Resource(LOADING))
        val request = ProjectDetailsRequest(userid, projectId)
        getDiisposable().add(getProjectLogDetailsCase.execute(request).subscribe(Consumer {
            projectDetailsLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            projectDetailsLiveData.postValue(Resource(ERROR, e = it))
        }))
    }

    /**
     * Add and update go through one use case, so the observer receives the resulting expense
     * either way.
     */
    fun addUpdateTaskExpense(request: AddUpdateProjectLogTaskExpenseRequest) {
        addUpdateTaskExpenseLiveData.postValue(Resource(LOADING))
        getDiisposable().add(addUpdateTaskExpenseCase.execute(request).subscribe(Consumer {
            addUpdateTaskExpenseLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            addUpdateTaskExpenseLiveData.postValue(Resource(ERROR, e = it))
        }))

    }

    /**
     * The use case's emitted value is ignored. For example, removing the expense at position 3
     * posts SUCCESS with data 3, or ERROR with data 3 plus the exception, so the caller can drop
     * or restore that row.
     */
    fun removeTaskExpense(request: RemoveTaskExpenseRequest, indexOfObject: Int) {
        removeTaskExpenseLiveData.postValue(Resource(LOADING))
        getDiisposable().add(removeTaskExpenseCase.execute(request)
                .subscribe(Consumer {
                    removeTaskExpenseLiveData.postValue(Resource(SUCCESS, data = indexOfObject))
                }, Consumer {
                    removeTaskExpenseLiveData.postValue(Resource(ERROR, data = indexOfObject, e = it))
                }))
    }

    /**
     * Mirrors removeTaskExpense: the status result is discarded and indexOfObject is reported on
     * both outcomes.
     */
    fun updateTaskStatus(request: TodoStatusUpdateRequest, indexOfObject: Int) {
        updateTotoTaskStatusLiveData.postValue(Resource(LOADING))
        getDiisposable().add(updateTodoTaskStatusCase.execute(request).subscribe(Consumer {
            updateTotoTaskStatusLiveData.postValue(Resource(SUCCESS, data = indexOfObject))
        }, Consumer {
            updateTotoTaskStatusLiveData.postValue(Resource(ERROR, data = indexOfObject, e = it))
        }))
    }

    /**
     * Fetches an existing invoice for the request.
     */
    fun getInvoiceDetails(request: GetInvoiceDetailsRequest) {
        invoiceDetailsLiveData.postValue(Resource(LOADING))
        getDiisposable().add(getInvoiceDetailsByIdCase.execute(request).subscribe(Consumer {
            invoiceDetailsLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            invoiceDetailsLiveData.postValue(Resource(ERROR, e = it))
        }))
    }

    /**
     * Uses the generate use case with the same request type, but posts into invoiceDetailsLiveData
     * like getInvoiceDetails.
     */
    fun generateInvoiceDetails(request: GetInvoiceDetailsRequest) {
        invoiceDetailsLiveData.postValue(Resource(LOADING))
        getDiisposable().add(generateProjectLogInvoiceCase.execute(request).subscribe(Consumer {
            invoiceDetailsLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            invoiceDetailsLiveData.postValue(Resource(ERROR, e = it))
        }))
    }


    /**
     * Runs the grand-total calculation use case and publishes its response on calculateLiveData.
     */
    fun calculateGrossTotal(request: InvoiceCalculateRequest) {
        calculateLiveData.postValue(Resource(LOADING))
        getDiisposable().add(calculateInvoiceGrandTotalCase.execute(request).subscribe(Consumer {
            calculateLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            calculateLiveData.postValue(Resource(ERROR, e = it))
        }))
    }

    /**
     * Takes a whole InvoiceDetails object as the request, typically one previously received from
     * invoiceDetailsLiveData.
     */
    fun sendInvoice(request: InvoiceDetails) {
        sendInvoiceLiveData.postValue(Resource(LOADING))
        getDiisposable().add(sendInvoiceCase.execute(request).subscribe(Consumer {
            sendInvoiceLiveData.postValue(Resource(SUCCESS, data = it))
        }, Consumer {
            sendInvoiceLiveData.postValue(Resource(ERROR, e = it))
        }))
    }

}

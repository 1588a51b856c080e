/*
 * Declares the project-log, invoice, request, file box, notification, address, classified and
 * chat-invite endpoints as Retrofit POST methods returning RxJava Singles. Every method except
 * getMFRecord sends a header map, the shape RemoteUtil.mapToken builds, plus a request body.
 * getMFRecord instead takes its target address from the caller through @Url and sends no header
 * map. Every reply is decoded into ApiResponse, and nullable payload types mark replies whose data
 * may be absent.
 */
package app.mobi.getassist.v2.remote

import app.mobi.getassist.v2.interactor.model.request.AddProjectLogRequest
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.request.CloseRequestDataModel
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.GetInvoiceDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.InvoiceCalculateRequest
import app.mobi.getassist.v2.interactor.model.request.MarkAllReadRequest
import app.mobi.getassist.v2.interactor.model.request.MarkNotificationReadRequest
import app.mobi.getassist.v2.interactor.model.request.NotificationListRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.ProjectLogNotesListRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveProjectLogNotesRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.TodoStatusUpdateRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateCallStatusRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetailsQuery
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.request.ZipRequest
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse
import app.mobi.getassist.v2.interactor.model.response.FileBoxListResponse
import app.mobi.getassist.v2.interactor.model.response.InviteChatDataModel
import app.mobi.getassist.v2.interactor.model.response.InvoiceCalculatedResponse
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails
import app.mobi.getassist.v2.interactor.model.response.Notification
import app.mobi.getassist.v2.interactor.model.response.NotificationLabelCount
import app.mobi.getassist.v2.interactor.model.response.ProjectLogDetails
import app.mobi.getassist.v2.interactor.model.response.ProjectLogListResponse
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes
import app.mobi.getassist.v2.interactor.model.response.RequestCloseReasons
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse
import app.mobi.getassist.v2.interactor.model.response.ZipDetails
import app.mobi.getassist.v2.remote.model.ApiResponse

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Route prefixes differ (mobile/projectlog, common, request, api/api and a bare
 * updateCallGroupUserStatus), and each resolves against the Retrofit base URL.
 */
interface RestService {

    /**
     * The body is a plain string map, and the payload list is nullable, so a missing list must be
     * handled as null rather than assumed empty.
     */
    @POST("mobile/projectlog/getProjectLogsList")
    fun getProjectLogList(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: HashMap<String, String>
    ): Single<ApiResponse<List<ProjectLogListResponse>?>>

    /**
     * ProjectDetailsRequest is also the body of shareProjectLogPdf.
     */
    @POST("mobile/projectlog/getProjectLogDetailsById")
    fun getProjectDetails(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: ProjectDetailsRequest
    ): Single<ApiResponse<ProjectLogDetails?>>

    @POST("mobile/projectlog/addProjectLog")
    fun addProjectLog(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: AddProjectLogRequest
    ): Single<ApiResponse<List<String>>>

    /**
     * One route takes AddUpdateProjectLogNotesRequest and returns the resulting note, whose type
     * is declared nullable.
     */
    @POST("mobile/projectlog/addUpdateProjectLogNotes")
    fun addUpdateProjectLogNotes(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: AddUpdateProjectLogNotesRequest
    ): Single<ApiResponse<ProjectLogNotes?>>

    @POST("mobile/projectlog/getProjectLogNotesList")
    fun getProjectLogNotesList(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: ProjectLogNotesListRequest
    ): Single<ApiResponse<List<ProjectLogNotes>?>>

    /**
     * Boolean payload; removeTaskExpenseCase, updateTodoTaskStatusCase, sendInvoice,
     * updateIsGloballySearchable and both mark-read calls use the same shape.
     */
    @POST("mobile/projectlog/removeProjectLogNotes")
    fun removeProjectLogNotes(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: RemoveProjectLogNotesRequest
    ): Single<ApiResponse<Boolean>>

    @POST("mobile/projectlog/addUpdateProjectLogTaskOrExpense")
    fun addUpdateTaskExpenseCase(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: AddUpdateProjectLogTaskExpenseRequest
    ): Single<ApiResponse<ToDoExpense?>>

    @POST("mobile/projectlog/removeProjectLogTaskOrExpense")
    fun removeTaskExpenseCase(
        @HeaderMap mapToken: HashMap<String, String>, @Body param: RemoveTaskExpenseRequest
    ): Single<ApiResponse<Boolean>>

    @POST("mobile/projectlog/updateProjectLogTaskStatus")
    fun updateTodoTaskStatusCase(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: TodoStatusUpdateRequest
    ): Single<ApiResponse<Boolean>>

    /**
     * The InvoiceCalculatedResponse payload is nullable and must be checked before use.
     */
    @POST("mobile/projectlog/calculateInvoiceGrandTotal")
    fun calculateInvoiceGrandTotal(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: InvoiceCalculateRequest
    ): Single<ApiResponse<InvoiceCalculatedResponse?>>

    /**
     * generateProjectLogInvoice and getInvoiceDetailsById take the same GetInvoiceDetailsRequest
     * and both decode InvoiceDetails; only the route differs.
     */
    @POST("mobile/projectlog/generateProjectLogInvoice")
    fun generateProjectLogInvoice(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: GetInvoiceDetailsRequest
    ): Single<ApiResponse<InvoiceDetails>>

    @POST("mobile/projectlog/getProjectLogInvoiceDetails")
    fun getInvoiceDetailsById(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: GetInvoiceDetailsRequest
    ): Single<ApiResponse<InvoiceDetails>>

    /**
     * The body is the InvoiceDetails model itself, the same type that the two invoice routes above
     * return.
     */
    @POST("mobile/projectlog/sendProjectLogInvoice")
    fun sendInvoice(
        @HeaderMap mapToken: HashMap<String, String>,
        @Body params: InvoiceDetails
    ): Single<ApiResponse<Boolean>>

    @POST("mobile/projectlog/shareProjectLogPdf")
    fun shareProjectLogPdf(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: ProjectDetailsRequest
    ): Single<ApiResponse<String?>>

    @POST("updateCallGroupUserStatus")
    fun updateCallStatus(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: UpdateCallStatusRequest
    ): Single<ApiResponse<List<String>>>


    /**
     * Unlike most list calls here, the User list payload is not declared nullable.
     */
    @POST("common/getUserDetailsByQuery")
    fun getUserDetailsByQuery(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: UserDetailsQuery
    ): Single<ApiResponse<List<User>>>

    /**
     * getRequestCloseReasons reads the reasons using a plain string map; closeRequestCase posts
     * CloseRequestDataModel and decodes the same RequestCloseReasons list type, but nullable.
     */
    @POST("request/getRequestCloseReasons")
    fun getRequestCloseReasons(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: HashMap<String, String>
    ): Single<ApiResponse<List<RequestCloseReasons>>>

    @POST("request/closeRequest")
    fun closeRequestCase(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: CloseRequestDataModel
    ): Single<ApiResponse<List<RequestCloseReasons>?>>

    @POST("common/filebox/getFileBoxList")
    fun getFileBoxList(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: FileBoxListRequest
    ): Single<ApiResponse<FileBoxListResponse?>>

    @POST("common/filebox/verifyFilePassword")
    fun verifyFilePassword(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: VerifyFilePasswordRequest?
    ): Single<ApiResponse<VerifiedFileResponse?>>

    /**
     * The body is a HashMap<String, Any>, so the converter serializes values of different types as
     * they are.
     */
    @POST("common/updateIsGloballySearchable")
    fun updateIsGloballySearchable(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: HashMap<String, Any>
    ): Single<ApiResponse<Boolean>>

    /**
     * The notification list payload is nullable, so a null list must be treated as having no
     * items.
     */
    @POST("common/getActionItemsList")
    fun getNotificationList(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: NotificationListRequest
    ): Single<ApiResponse<ArrayList<Notification>?>>

    /**
     * Label counts come back as a nullable list of NotificationLabelCount, requested with a plain
     * string map.
     */
    @POST("common/getActionItemCount")
    fun getNotificationLabelCount(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: HashMap<String, String>
    ): Single<ApiResponse<List<NotificationLabelCount>?>>

    @POST("common/markAsReadItem")
    fun markNotificationRead(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: MarkNotificationReadRequest
    ): Single<ApiResponse<Boolean>>

    @POST("common/markAsReadActionItemByCategory")
    fun markAllAsRead(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: MarkAllReadRequest
    ): Single<ApiResponse<Boolean>>

    /**
     * Uses the api/api prefix, takes a mixed-type map body like updateIsGloballySearchable, and
     * decodes a nullable String.
     */
    @POST("api/api/updateActionItemFlagMultiple")
    fun updateNotificationFlag(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: HashMap<String, Any>
    ): Single<ApiResponse<String?>>

    /**
     * The ZipDetails list payload is nullable and must be null-checked.
     */
    @POST("common/getPostalCodeDetails")
    fun getAddressFromZipCode(
        @HeaderMap mapToken: HashMap<String, String>, @Body params: ZipRequest
    ): Single<ApiResponse<List<ZipDetails>?>>

    @POST("mobile/classified/insertClassified")
    fun createUpdateBuySellPost(
        @HeaderMap mapToken: HashMap<String, String>,
        @Body params: BuySellPostRequest?
    ): Single<ApiResponse<BuySellPublishResponse?>>

    @POST
    fun getMFRecord(
        @Body params: ClientAnalyticsLogData, @Url url: String
    ): Single<ApiResponse<ClientAnalyticsLogData?>>

    /**
     * InviteChatDataModel, from the response model package, is both the body and the nullable
     * payload type.
     */
    @POST("common/chat/userInviteChat")
    fun inviteForChat(
            @HeaderMap mapToken: HashMap<String, String>, @Body params: InviteChatDataModel
    ): Single<ApiResponse<InviteChatDataModel?>>


}

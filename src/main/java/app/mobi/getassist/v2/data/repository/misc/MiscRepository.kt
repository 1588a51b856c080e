package app.mobi.getassist.v2.data.repository.misc

import app.mobi.getassist.v2.interactor.model.request.CloseRequestDataModel
import app.mobi.getassist.v2.interactor.model.request.MarkAllReadRequest
import app.mobi.getassist.v2.interactor.model.request.MarkNotificationReadRequest
import app.mobi.getassist.v2.interactor.model.request.NotificationListRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateCallStatusRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetailsQuery
import app.mobi.getassist.v2.interactor.model.request.ZipRequest
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.response.InviteChatDataModel
import app.mobi.getassist.v2.interactor.model.response.Notification
import app.mobi.getassist.v2.interactor.model.response.NotificationLabelCount
import app.mobi.getassist.v2.interactor.model.response.RequestCloseReasons
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.interactor.model.response.ZipDetails

import io.reactivex.Single

/**
 * [MiscRepository] contains all calls which are done to server for misc user cases
 */
interface MiscRepository {
    /**
     * Returns [Single] list of [NotificationLabelCount]
     */
    fun getNotificationLabelCount(params: String): Single<List<NotificationLabelCount>>

    /**
     * Returns [Single] list of [Notification]
     */
    fun getNotificationList(params: NotificationListRequest): Single<ArrayList<Notification>>

    /**
     * Returns [Single] boolean representing mark notification read is success or not
     */
    fun markNotificationRead(params: MarkNotificationReadRequest): Single<Boolean>

    /**
     * Returns [Single] boolean representing mark all notification read is success or not
     */
    fun markAllAsRead(params: MarkAllReadRequest): Single<Boolean>

    /**
     * A property rather than a function, so it takes no parameters; emits the list of reasons
     * offered when closing a request.
     */
    fun getRequestCloseReasons(): Single<List<RequestCloseReasons>>

    /**
     * Returns [Single] string result of the request close
     */
    fun closeRequestCase(params: CloseRequestDataModel): Single<String>

    /**
     * Returns [Single] InviteChatDataModel of the chat invite
     */
    fun inviteForChat(params: InviteChatDataModel): Single<InviteChatDataModel>

    /**
     * Returns [Single] ZipDetails
     */
    fun getAddressFromZipCode(params: ZipRequest): Single<ZipDetails>

    /**
     * Looks up one [User] matching the given query; the result is a single user, not a list.
     */
    fun getUserDetailsByQuery(params: UserDetailsQuery): Single<User>

    /**
     * Returns [Single] ClientAnalyticsLogData
     */
    fun getMFRecord(params: ClientAnalyticsLogData, url: String): Single<ClientAnalyticsLogData>

    /**
     * Takes a free-form map, so key names and value types are not checked at compile time; emits a
     * string result.
     */
    fun updateNotificationFlag(params: HashMap<String, Any>): Single<String>

    /**
     * Returns [Single] string result of updating the call status described by
     * [UpdateCallStatusRequest].
     */
    fun updateCallStatus(params: UpdateCallStatusRequest): Single<String>
}

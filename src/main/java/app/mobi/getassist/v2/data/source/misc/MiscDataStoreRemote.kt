/*
 * Declares the backend calls for miscellaneous data: zip-code lookup, notifications, request
 * closing, user lookup, chat invites, call status and analytics records. Each method returns an
 * RxJava Single, so a subscriber receives one result or one error. Most methods take a request
 * model plus a token string.
 */
package app.mobi.getassist.v2.data.source.misc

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

import java.util.ArrayList
import java.util.HashMap

/**
 * Data Store for getting miscellaneous data like closing a task
 * ,validating query data.
 */
interface MiscDataStoreRemote {

    fun getAddressFromZipCode(params: ZipRequest, token: String) : Single<ZipDetails>

    fun markNotificationRead(params: MarkNotificationReadRequest, token: String) : Single<Boolean>

    fun getNotificationList(params: NotificationListRequest, token: String): Single<ArrayList<Notification>>

    fun markAllAsRead(params: MarkAllReadRequest, token: String) : Single<Boolean>

    /**
     * The label-count query takes a plain String rather than a request model, alongside the token.
     */
    fun getNotificationLabelCount(params: String, token: String) : Single<List<NotificationLabelCount>>

    fun closeRequestCase(params: CloseRequestDataModel, token: String) : Single<String>

    fun getUserDetailsByQuery(params: UserDetailsQuery, token: String) : Single<User>

    /**
     * Unlike the other calls, this one takes a url string in place of a token, and its result has
     * the same type as the submitted ClientAnalyticsLogData.
     */
    fun getMFRecord(params: ClientAnalyticsLogData, url : String) : Single<ClientAnalyticsLogData>

    /**
     * The flag update takes an untyped map of field names to values, so the compiler checks
     * neither the keys nor the value types.
     */
    fun updateNotificationFlag(params: HashMap<String, Any>, token: String) : Single<String>

    fun inviteForChat(params: InviteChatDataModel, token: String) : Single<InviteChatDataModel>

    /**
     * Takes no request body; only the token is passed.
     */
    fun getRequestCloseReasons(token: String) : Single<List<RequestCloseReasons>>

    fun updateCallStatus(params: UpdateCallStatusRequest, token: String) : Single<String>
}

/*
 * Adapts the REST service to the remote misc data-store contract for call status, user lookup,
 * analytics records, chat invites, request closing, notifications and zip lookup. Each method
 * sends its request through RestService and, except getMFRecord, first maps the token with
 * RemoteUtil.mapToken. It then flatMaps the response envelope: when success is true it emits
 * either the envelope's message or its data, and otherwise it emits an error built by
 * RemoteUtil.convertToError from the code and message. The only shared state is the injected
 * restService.
 */
package app.mobi.getassist.v2.remote.misc

import app.mobi.getassist.remote.ApiConstants
import app.mobi.getassist.v2.data.source.misc.MiscDataStoreRemote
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
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestService

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds no state of its own, so one instance can serve every call; all behaviour rests on
 * restService and RemoteUtil.
 */
class MiscRemoteImpl(private val restService: RestService) : MiscDataStoreRemote {
    override fun updateCallStatus(
        params: UpdateCallStatusRequest,
        token: String
    ): Single<String> {
        // Emits the envelope's message rather than its data, so callers get a status text and not
        // a model.
        return restService.updateCallStatus(RemoteUtil.mapToken(token), params).flatMap {
            if (it.success)
                Single.just(it.message)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun getUserDetailsByQuery(params: UserDetailsQuery, token: String)
            : Single<User> {
        return restService.getUserDetailsByQuery(RemoteUtil.mapToken(token), params)
            .flatMap {
                // An empty result list still counts as success, so a lookup that finds nobody
                // never becomes an error here.
                if (it.success)
                    if (it.data.isEmpty()) {
                        // No matching user: build a placeholder from the queried e-mail
                        val placeholderUser = User(buCode = "exampleorg", cmtmPid = "23598")
                        // If query is null or has no "user.EMAIL" key, both email and username
                        // stay null on the placeholder.
                        placeholderUser.email = params.query?.get("user.EMAIL")
                        placeholderUser.username = params.query?.get("user.EMAIL")
                        placeholderUser.globallySearchable = 1
                        Single.just(placeholderUser)
                    } else
                        Single.just(it.data[0])
                else
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
            }
    }

    override fun getMFRecord(params: ClientAnalyticsLogData, url: String)
            : Single<ClientAnalyticsLogData> {
        // No token is mapped or sent here; the url is resolved through ApiConstants.url and handed
        // to the service together with the log data.
        return restService.getMFRecord(params, ApiConstants.url(url)).flatMap {
            if (it.success)
                Single.just(it.data)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun inviteForChat(params: InviteChatDataModel, token: String)
            : Single<InviteChatDataModel> {
        return restService.inviteForChat(RemoteUtil.mapToken(token), params).flatMap {
            if (it.success)
                Single.just(it.data)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun closeRequestCase(params: CloseRequestDataModel, token: String)
            : Single<String> {
        return restService.closeRequestCase(RemoteUtil.mapToken(token), params).flatMap {
            if (it.success)
                // Like updateCallStatus, this reports the server's message text, not a data
                // payload.
                Single.just(it.message)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun getRequestCloseReasons(token: String)
            : Single<List<RequestCloseReasons>> {
        // The map is empty, so the reasons are requested with no extra parameters.
        val map = HashMap<String, String>()
        return restService.getRequestCloseReasons(RemoteUtil.mapToken(token), map).flatMap {
            if (it.success)
                Single.just(it.data)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun markNotificationRead(params: MarkNotificationReadRequest, token: String)
            : Single<Boolean> {
        return restService.markNotificationRead(RemoteUtil.mapToken(token), params).flatMap {
            if (it.success)
                // The Boolean comes straight from the server's data field; a success envelope can
                // still carry false.
                Single.just(it.data)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun markAllAsRead(params: MarkAllReadRequest, token: String)
            : Single<Boolean> {
        return restService.markAllAsRead(RemoteUtil.mapToken(token), params).flatMap {
            if (it.success)
                Single.just(it.data)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }

    override fun getNotificationLabelCount(params: String, token: String)
            : Single<List<NotificationLabelCount>> {
        val map = HashMap<String, String>().apply {
            // The single string argument is sent as the "userId" entry, e.g. params "42" gives the
            // map {userId=42}.
            put("userId", params)
        }
        return restService.getNotificationLabelCount(RemoteUtil.mapToken(token), map).flatMap {
            if (it.success)
                Single.just(it.data)
            else
                Single.error(RemoteUtil.convertToError(it.code, it.message))
        }
    }


    override fun getNotificationList(params: NotificationListRequest, token: String)
            : Single<ArrayList<Notification>> {
        // The list is emitted as the ArrayList the service returns, so callers receive a mutable
        // list.
        return restService.getNotificationList(RemoteUtil.mapToken(token), params)
            .flatMap {
                if (it.success)
                    Single.just(it.data)
                else
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
            }
    }

    override fun updateNotificationFlag(params: HashMap<String, Any>, token: String)
            : Single<String> {
        // The params map is passed through unchanged.
        return restService.updateNotificationFlag(RemoteUtil.mapToken(token), params)
            .flatMap {
                if (it.success)
                    // On success the data field itself, not the message, is the emitted string.
                    Single.just(it.data)
                else
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
            }
    }

    override fun getAddressFromZipCode(params: ZipRequest, token: String): Single<ZipDetails> {
        return restService.getAddressFromZipCode(RemoteUtil.mapToken(token), params)
            .flatMap {
                if (it.success)
                    // Only the first zip entry is emitted; any further entries in the list are
                    // dropped.
                    Single.just(it.data!![0])
                else
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
            }
    }
}

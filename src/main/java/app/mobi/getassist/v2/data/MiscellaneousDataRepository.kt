/*
 * Forwards each miscellaneous request, from call status updates to notification and zip-code
 * lookups, to the factory's remote store with the current auth token, and hands the resulting
 * Single back unchanged. getMFRecord is the one exception: it sends no token and instead takes a
 * url from the caller. Nothing is cached or transformed in this class, and the factory is its only
 * state.
 */
package app.mobi.getassist.v2.data

import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.data.source.misc.MiscDataStoreFactory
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

class MiscellaneousDataRepository(private val factory: MiscDataStoreFactory) : MiscRepository {

    override fun updateCallStatus(params: UpdateCallStatusRequest): Single<String> {
        return factory.remoteStore.updateCallStatus(params, getToken())
    }

    override fun getUserDetailsByQuery(params: UserDetailsQuery): Single<User> {
        return factory.remoteStore.getUserDetailsByQuery(params, getToken())
    }

    /**
     * Sends no auth token. The destination comes from the url argument, so the caller decides
     * where the ClientAnalyticsLogData goes, and a ClientAnalyticsLogData is returned.
     */
    override fun getMFRecord(params: ClientAnalyticsLogData, url: String): Single<ClientAnalyticsLogData> {
        return factory.remoteStore.getMFRecord(params, url)
    }

    override fun inviteForChat(params: InviteChatDataModel): Single<InviteChatDataModel> {
        return factory.remoteStore.inviteForChat(params, getToken())
    }

    override fun closeRequestCase(params: CloseRequestDataModel): Single<String> {
        return factory.remoteStore.closeRequestCase(params, getToken())
    }

    /**
     * This is the only method here with no request argument; the token is its sole input.
     */
    override fun getRequestCloseReasons(): Single<List<RequestCloseReasons>> {
        return factory.remoteStore.getRequestCloseReasons(getToken())
    }

    /**
     * Both mark-read calls report their result as a Boolean rather than the String that most
     * updates here return.
     */
    override fun markNotificationRead(params: MarkNotificationReadRequest): Single<Boolean> {
        return factory.remoteStore.markNotificationRead(params, getToken())
    }

    override fun markAllAsRead(params: MarkAllReadRequest): Single<Boolean> {
        return factory.remoteStore.markAllAsRead(params, getToken())
    }

    /**
     * Takes a plain String as its request and returns a List, whereas getNotificationList returns
     * an ArrayList.
     */
    override fun getNotificationLabelCount(params: String): Single<List<NotificationLabelCount>> {
        return factory.remoteStore.getNotificationLabelCount(params, getToken())
    }


    override fun getNotificationList(params: NotificationListRequest): Single<ArrayList<Notification>> {
        return factory.remoteStore.getNotificationList(params, getToken())
    }

    /**
     * The map values are typed Any, so their shape is set by the caller and the remote store and
     * is not checked here.
     */
    override fun updateNotificationFlag(params: HashMap<String, Any>): Single<String> {
        return factory.remoteStore.updateNotificationFlag(params, getToken())
    }

    override fun getAddressFromZipCode(params: ZipRequest): Single<ZipDetails> {
        return factory.remoteStore.getAddressFromZipCode(params, getToken())
    }

    /**
     * Same token lookup as the buy/sell and chat repositories: the factory's user store is asked
     * again on every call.
     */
    private fun getToken() = factory.getUser().getAuthToken()
}

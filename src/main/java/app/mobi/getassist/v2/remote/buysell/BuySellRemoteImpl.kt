package app.mobi.getassist.v2.remote.buysell

import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreRemote
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestService
import io.reactivex.Single

/**
 * Unwraps the service's response envelope, so callers get only the data payload or an error.
 */
class BuySellRemoteImpl(private val restService: RestService) : BuySellDataStoreRemote {

    override fun createUpdateBuySellPost(params: BuySellPostRequest?, token: String): Single<BuySellPublishResponse> {
        val mapToken = RemoteUtil.mapToken(token)
        // A response with success false is turned into an error built from its code and message,
        // and its data is not emitted. A success without data gives an empty response.
        return restService.createUpdateBuySellPost(mapToken, params)
            .flatMap { if (it.success) Single.just(it.data ?: BuySellPublishResponse()) else Single.error(RemoteUtil.convertToError(it.code, it.message)) }
    }
}

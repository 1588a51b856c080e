package app.mobi.getassist.v2.data.source.buysell

import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse

import io.reactivex.Single

/**
 * A data store interface which expose methods to get and manage data from remote
 */
interface BuySellDataStoreRemote{
    /**
     * One call covers both creating and updating a post; token is passed beside the request.
     */
    fun createUpdateBuySellPost(params: BuySellPostRequest?, token: String): Single<BuySellPublishResponse>
}

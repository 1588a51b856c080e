/*
 * Implements the buy/sell repository by forwarding the post request to the factory's remote store,
 * together with an auth token read from the factory's user store.
 */
package app.mobi.getassist.v2.data

import app.mobi.getassist.v2.data.repository.buysell.BuySellRepository
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreFactory
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse

import io.reactivex.Single

class BuySellDataRepository(private val factory: BuySellDataStoreFactory): BuySellRepository{

    override fun createUpdateBuySellPost(params: BuySellPostRequest?): Single<BuySellPublishResponse>
        = factory.remoteStore.createUpdateBuySellPost(params,getToken())

    /**
     * Fetched on each call rather than stored, so every request uses whatever token the user store
     * returns at that moment.
     */
    private fun getToken() = factory.getUser().getAuthToken()
}

/*
 * A one-operation contract that accepts a nullable BuySellPostRequest, so implementations must
 * handle null, and emits a BuySellPublishResponse through a Single.
 */
package app.mobi.getassist.v2.data.repository.buysell

import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse

import io.reactivex.Single

interface BuySellRepository {
    fun createUpdateBuySellPost(params: BuySellPostRequest?): Single<BuySellPublishResponse>
}

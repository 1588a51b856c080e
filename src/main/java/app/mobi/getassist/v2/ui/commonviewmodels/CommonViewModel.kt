/*
 * Runs two one-shot requests through injected use cases and reports each outcome on its own
 * SingleLiveEvent. Each result is wrapped in a Resource: SUCCESS carries the data and a null
 * error, and ERROR carries the throwable and null data. Subscriptions go into the disposable from
 * BaseViewModel. Results are sent with postValue, which works whichever thread the use case's
 * callbacks arrive on.
 */
package app.mobi.getassist.v2.ui.commonviewmodels

import app.mobi.getassist.v2.interactor.misc.GetAddressFromZipCodeCase
import app.mobi.getassist.v2.interactor.misc.GetMFRecordCase
import app.mobi.getassist.v2.interactor.model.request.ZipRequest
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.response.ZipDetails
import app.mobi.getassist.v2.ui.base.BaseViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class CommonViewModel(
    private val getAddressFromZipCodeCase: GetAddressFromZipCodeCase,
    private val getMFRecordCase: GetMFRecordCase
) : BaseViewModel() {

    val zipLiveData = SingleLiveEvent<Resource<ZipDetails>>()
    val mfRecordLiveData = SingleLiveEvent<Resource<ClientAnalyticsLogData>>()

    fun getZipCodeDetails(zipcode: String) {
        // A single zip code is wrapped in a one-element list, so "12345" becomes
        // ZipRequest(["12345"]).
        val request = ZipRequest(arrayListOf(zipcode))
        // Every failure is passed to the error handler, so observers receive an ERROR Resource
        // rather than an unhandled exception.
        getDiisposable().add(getAddressFromZipCodeCase.execute(request).subscribe({ data ->
            zipLiveData.postValue(Resource(ResourceState.SUCCESS, data, null))
        }, { error ->
            zipLiveData.postValue(Resource(ResourceState.ERROR, null, error))
        }))
    }

    /**
     * The request body and the target url are sent together in GetMFRecordCase.Params, and the
     * outcome goes to mfRecordLiveData.
     */
    fun getMFRecord(params: ClientAnalyticsLogData, url: String) {
        getDiisposable().add(
            getMFRecordCase.execute(GetMFRecordCase.Params(params, url)).subscribe({ data ->
                mfRecordLiveData.postValue(Resource(ResourceState.SUCCESS, data, null))
            }, { error ->
                mfRecordLiveData.postValue(Resource(ResourceState.ERROR, null, error))
            })
        )
    }

}

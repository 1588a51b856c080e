/*
 * Backs the close-request screen with two observable state streams, one for the reason list and
 * one for the close result. Each public call first posts LOADING. It then subscribes to its use
 * case and posts SUCCESS with the result or ERROR with the throwable. The subscriptions are
 * collected in diisposable, which comes from UserViewModel along with the user lookup the activity
 * starts with.
 */
package app.mobi.getassist.v2.ui.request

import app.mobi.getassist.v2.interactor.misc.CloseRequestCase
import app.mobi.getassist.v2.interactor.misc.GetRequestCloseReasonsCase
import app.mobi.getassist.v2.interactor.model.request.CloseRequestDataModel
import app.mobi.getassist.v2.interactor.model.response.RequestCloseReasons
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class CloseRequestViewModel(
    getUserCase: GetUserCase,
    private val getRequestCloseReasonsCase: GetRequestCloseReasonsCase,
    private val closeRequestCase: CloseRequestCase
) : UserViewModel(getUserCase) {

    /**
     * Carries the reasons that the activity turns into a ReasonAdapter. A SUCCESS here is expected
     * to hold non-null data.
     */
    val requestCloseLiveData =
        SingleLiveEvent<Resource<List<RequestCloseReasons>>>()

    /**
     * On SUCCESS the activity ignores the String payload and only finishes with a result.
     */
    val closeRequestLiveData =
        SingleLiveEvent<Resource<String>>()

    fun getRequestCloseReasons() {
        // LOADING is posted before subscribing, so the observer can show progress before any
        // result arrives.
        requestCloseLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable
            .add(getRequestCloseReasonsCase.execute()
                .subscribe(
                    {
                        requestCloseLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }, {
                        // The throwable is passed through unchanged. The activity filters it into
                        // a message for display.
                        requestCloseLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                ))
    }

    fun closeRequest(request: CloseRequestDataModel) {
        // Each call starts a new subscription. Repeated clicks can put more than one close request
        // in flight.
        closeRequestLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable
            .add(closeRequestCase.execute(request)
                .subscribe(
                    {
                        closeRequestLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }, {
                        closeRequestLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                ))
    }
}

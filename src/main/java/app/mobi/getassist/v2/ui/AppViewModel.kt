/*
 * Runs the community user-data use case and reports progress through a single-event live data:
 * LOADING first, then SUCCESS with the first user of the result list, or ERROR. The subscription
 * is held in the disposable container from the base class.
 */
package app.mobi.getassist.v2.ui

import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.UserDataResponse
import app.mobi.getassist.v2.interactor.userdata.GetUserDataForCommunityCase
import app.mobi.getassist.v2.ui.base.BaseViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class AppViewModel(private val getUserForCommunityCase: GetUserDataForCommunityCase) : BaseViewModel() {

    val getUserForCommunityLiveData = SingleLiveEvent<Resource<UserDataResponse>>()

    fun gerUserForCommunity(userDataForCommunityRequest: GetUserDataForCommunityRequest) {
        // postValue lets these updates be made from any thread the use case calls back on.
        getUserForCommunityLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        getDiisposable().add(getUserForCommunityCase.execute(userDataForCommunityRequest).subscribe(
                { userResponse ->
                    if (!userResponse.isEmpty()) {
                        // Only index 0 is published; with three users returned, the other two are
                        // dropped.
                        getUserForCommunityLiveData.postValue(Resource(ResourceState.SUCCESS, userResponse[0], null))
                    } else {
                        // An empty list is reported as ERROR with a null throwable, unlike a
                        // failed call below.
                        getUserForCommunityLiveData.postValue(Resource(ResourceState.ERROR, null, null))
                    }
                },
                {
                    getUserForCommunityLiveData.postValue(Resource(ResourceState.ERROR, null, it))

                }))
    }
}

/*
 * Runs the two use cases the ad wizard needs: saving or publishing a post, and loading the current
 * user. Each outcome is reported on its own SingleLiveEvent as a Resource, and each subscription
 * is added to the base class's disposable container.
 */
package app.mobi.getassist.v2.ui.buysell

import app.mobi.getassist.v2.interactor.buysell.SavePublishBuySellPostCase
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.BaseViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class BuySellViewModel(
    private val savePublishBuySellPostCase: SavePublishBuySellPostCase,
    private val getUserCase: GetUserCase
) :
    BaseViewModel() {

    /**
     * Receives SUCCESS with the server response or ERROR with the throwable; BuySellWizardActivity
     * observes it to show the welcome dialog or an error snackbar.
     */
    val publishLiveData =
        SingleLiveEvent<Resource<BuySellPublishResponse>>()
    val userLiveData =
        SingleLiveEvent<Resource<User>>()


    /**
     * Returns nothing. Each call adds a new subscription, and its result arrives later on
     * publishLiveData, so two quick calls produce two results.
     */
    fun createUpdateAd(request: BuySellPostRequest) {
        diisposable.add(
            savePublishBuySellPostCase.execute(request)
                .subscribe(
                    {

                        // postValue lets the callback deliver from whichever thread the use case
                        // emits on.
                        publishLiveData.postValue(
                            Resource(
                                ResourceState.SUCCESS,
                                it,
                                null
                            )
                        )
                    },
                    {

                        publishLiveData.postValue(
                            Resource(
                                ResourceState.ERROR,
                                null,
                                it
                            )
                        )
                    }
                )
        )
    }

    /**
     * The activity keeps only SUCCESS data, so an ERROR leaves its stored user unchanged.
     */
    fun getUserDetails() {
        diisposable.add(
            getUserCase.execute()
                .subscribe(
                    {

                        userLiveData.postValue(
                            Resource(
                                ResourceState.SUCCESS,
                                it,
                                null
                            )
                        )
                    },
                    {

                        userLiveData.postValue(
                            Resource(
                                ResourceState.ERROR,
                                null,
                                it
                            )
                        )
                    }
                )
        )
    }
}

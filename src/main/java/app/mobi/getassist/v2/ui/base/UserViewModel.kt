/*
 * Loads the user through GetUserCase and publishes the outcome on userLiveData as a SUCCESS or
 * ERROR Resource. Each call adds a new subscription to the base disposable, so it ends when the
 * ViewModel is cleared.
 */
package app.mobi.getassist.v2.ui.base

import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

open class UserViewModel(private var getUserCase: GetUserCase) : BaseViewModel() {

    val userLiveData = SingleLiveEvent<Resource<User>>()

    fun getUserDetails() {
        diisposable.add(
            getUserCase
                .execute()
                .subscribe(
                    {
                        // postValue lets the result arrive from any thread the use case emits on.
                        userLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    },
                    {
                        userLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                )
        )

    }
}

/*
 * Adds a check of whether chat with a member is allowed. It reports LOADING first, then SUCCESS
 * with the flag or ERROR with the throwable, through a single-delivery live event.
 */
package app.mobi.getassist.fragments

import app.mobi.getassist.v2.interactor.chat.ChatAllowStatusCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent
import io.reactivex.functions.Consumer

class GrapevineViewModel(
    getUserCase: GetUserCase,
    private val chatAllowStatusCase: ChatAllowStatusCase
) : UserViewModel(getUserCase) {


    val chatStatusLiveData = SingleLiveEvent<Resource<Boolean>>()


    fun isChatAllowStatus(memberId: Int) {
        chatStatusLiveData.postValue(Resource(ResourceState.LOADING, null, null))

        // The subscription is kept in the inherited diisposable container. postValue lets the
        // callbacks run on any thread.
        diisposable.add(chatAllowStatusCase.execute(memberId)
            .subscribe(Consumer {
                chatStatusLiveData.postValue(Resource(ResourceState.SUCCESS, it, null));
            },
                Consumer {
                    chatStatusLiveData.postValue(Resource(ResourceState.ERROR, null, it));
                }))
    }
}

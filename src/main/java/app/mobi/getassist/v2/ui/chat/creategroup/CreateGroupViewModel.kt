/*
 * Runs the create-group and invite-to-group use cases and reports each one's progress through its
 * own one-shot live event. Each call first posts LOADING, then posts SUCCESS with the result or
 * ERROR with the throwable. Each subscription is kept in diisposable.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import app.mobi.getassist.v2.interactor.chat.CreateChatGroupCase
import app.mobi.getassist.v2.interactor.chat.InviteToChatGroupCase
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.AddMemberToGroupRequest
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class CreateGroupViewModel(
    getUserCase: GetUserCase,
    private val createChatGroupCase: CreateChatGroupCase,
    private val inviteToChatGroupCase: InviteToChatGroupCase
) : UserViewModel(getUserCase) {

    val onCreateChatGroupLiveData = SingleLiveEvent<Resource<ChatGroups>>()
    val onInviteToChatGroupLiveData = SingleLiveEvent<Resource<String>>()

    fun createChatGroup(request : AddGroupRequest) {
        // LOADING is posted before subscribing, so observers can show progress even if the request
        // fails at once.
        onCreateChatGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        // The subscription is held in diisposable so it can be disposed together with it.
        diisposable.add(createChatGroupCase.execute(request)
            .subscribe({ group ->
                onCreateChatGroupLiveData.postValue(Resource(ResourceState.SUCCESS, group, null))
            }, {
                // The error state carries the throwable and a null payload, so observers must
                // check the state before reading data.
                onCreateChatGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }

    fun inviteToChatGroup(request : AddMemberToGroupRequest) {
        onInviteToChatGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        // Each call adds a new subscription and earlier ones are neither cancelled nor queued, so
        // overlapping calls each post their own results.
        diisposable.add(inviteToChatGroupCase.execute(request)
            .subscribe({ status ->
                onInviteToChatGroupLiveData.postValue(Resource(ResourceState.SUCCESS, status, null))
            }, {
                onInviteToChatGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }
}

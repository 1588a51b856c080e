/*
 * Backs the chat group details screen. Each public method posts a LOADING Resource to its own
 * LiveData, passes a request to one use case's execute, and then posts either SUCCESS with the
 * returned data or ERROR with the throwable. Every subscription is added to diisposable, which
 * comes from UserViewModel along with getUserCase. Member and media lists are paged, and each
 * sends its updates to one of two LiveData by the request's offset, so first-page and later-page
 * results reach separate observers.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import androidx.lifecycle.MutableLiveData

import app.mobi.getassist.v2.interactor.chat.AddToChatGroupCase
import app.mobi.getassist.v2.interactor.chat.GetChatMessageListCase
import app.mobi.getassist.v2.interactor.chat.GetCommonGroupCase
import app.mobi.getassist.v2.interactor.chat.GetGroupChatMediaCase
import app.mobi.getassist.v2.interactor.chat.GetMemberListByGroupCase
import app.mobi.getassist.v2.interactor.chat.LeaveChatGroupCase
import app.mobi.getassist.v2.interactor.chat.RemoveChatGroupCase
import app.mobi.getassist.v2.interactor.chat.RemoveMemberFromChatGroupCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatGroupImageCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatGroupNameCase
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateGroupNameRequest
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.CommonGroupResponse
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

import java.util.ArrayList

/**
 * Each constructor use case except getUserCase is kept as a property and drives exactly one public
 * method. getMemberListByGroupCase is the only one declared public; the rest are private.
 */
class ChatDetailsViewModel(getUserCase: GetUserCase,
                           val getMemberListByGroupCase: GetMemberListByGroupCase,
                           private val getChatMessageListCase: GetChatMessageListCase,
                           private val addToChatGroupCase: AddToChatGroupCase,
                           private val updateChatGroupNameCase: UpdateChatGroupNameCase,
                           private val updateChatGroupImageCase: UpdateChatGroupImageCase,
                           private val removeMemberFromChatGroupCase: RemoveMemberFromChatGroupCase,
                           private val removeChatGroupCase: RemoveChatGroupCase,
                           private val leaveChatGroupCase: LeaveChatGroupCase,
                           private val getGroupChatMediaCase: GetGroupChatMediaCase,
                           private val getCommonGroup: GetCommonGroupCase) : UserViewModel(getUserCase) {

    /**
     * First-page member results, offset 0, land here; friendListLiveDataLazyLoading receives every
     * other offset, null included.
     */
    val friendListLiveData: SingleLiveEvent<Resource<ArrayList<MemberUser>>> = SingleLiveEvent()
    val friendListLiveDataLazyLoading: SingleLiveEvent<Resource<ArrayList<MemberUser>>> = SingleLiveEvent()
    /**
     * This is a plain MutableLiveData, so by LiveData rules it keeps the last posted Resource and
     * hands it to observers that subscribe later.
     */
    val chatMessagesLiveData: MutableLiveData<Resource<ArrayList<ChatMessage>>> = MutableLiveData()
    /**
     * Declared as MutableLiveData but built as SingleLiveEvent, as are the next five fields, so
     * observers see only the MutableLiveData type.
     */
    val addToGroupLiveData: MutableLiveData<Resource<String>> = SingleLiveEvent()
    val updateGroupNameLiveData: MutableLiveData<Resource<String>> = SingleLiveEvent()
    val updateGroupImageLiveData: MutableLiveData<Resource<String>> = SingleLiveEvent()
    val removeMemberFromGroupLiveData: MutableLiveData<Resource<MemberUser>> = SingleLiveEvent()
    val removeChatGroupLiveData: MutableLiveData<Resource<String>> = SingleLiveEvent()
    val leaveChatGroupLiveData: MutableLiveData<Resource<String>> = SingleLiveEvent()
    /**
     * Media pages split the same way as members: offset 0 goes here, any other offset or null goes
     * to mediaListLiveDataLazyLoading.
     */
    val mediaListLiveData: SingleLiveEvent<Resource<ArrayList<GroupChatMediaResponse>>> = SingleLiveEvent()
    val mediaListLiveDataLazyLoading: SingleLiveEvent<Resource<ArrayList<GroupChatMediaResponse>>> = SingleLiveEvent()
    val commonGroupLiveData: SingleLiveEvent<Resource<ArrayList<CommonGroupResponse>>> = SingleLiveEvent()

    /**
     * Sends LOADING, then the use case's list as SUCCESS or its throwable as ERROR, all to the
     * LiveData picked by request.offset.
     */
    fun getMemberListByGroup(request: MemberListByGroupRequest) {
        // A null offset counts as a later page: with offset 0 updates go to friendListLiveData,
        // while with offset null or 20 they go to friendListLiveDataLazyLoading.
        if (request.offset == null || request.offset != 0) {
            friendListLiveDataLazyLoading.postValue(Resource(ResourceState.LOADING, null, null))
        } else {
            friendListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        }
        // The same offset check is repeated in both callbacks, so LOADING, SUCCESS and ERROR for
        // one request always reach the same LiveData.
        diisposable.add(getMemberListByGroupCase
                .execute(request)
                .subscribe({
                    if (request.offset == null || request.offset != 0) {
                        friendListLiveDataLazyLoading.postValue(Resource(ResourceState.SUCCESS, it, null))
                    } else {
                        friendListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }
                }, {
                    if (request.offset == null || request.offset != 0) {
                        friendListLiveDataLazyLoading.postValue(Resource(ResourceState.ERROR, null, it))
                    } else {
                        friendListLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                }))
    }

    /**
     * Despite the name, this runs getChatMessageListCase with a GetChatMessagesRequest built from
     * fixed zeros plus groupId and userid, and reports through chatMessagesLiveData.
     */
    fun getChatMediaList(groupId: String, userid: String) {
        val request = GetChatMessagesRequest(0, groupId, 0, userid)
        // postValue hands the value to the main thread, so if the result is posted before this
        // LOADING value is dispatched, LiveData delivers only the later one.
        chatMessagesLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(getChatMessageListCase
                .execute(request)
                .subscribe({
                    chatMessagesLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    chatMessagesLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }

    /**
     * The SUCCESS Resource carries the String the add use case returns, unchanged.
     */
    fun inviteNewMember(request: AddGroupRequest) {
        addToGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(addToChatGroupCase
                .execute(request)
                .subscribe({
                    addToGroupLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    addToGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }

    fun updateGroupName(request: UpdateGroupNameRequest) {
        updateGroupNameLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(updateChatGroupNameCase
                .execute(request)
                .subscribe({
                    updateGroupNameLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    updateGroupNameLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }


    /**
     * Takes an UpdateGroupNameRequest, the same type updateGroupName uses, but runs
     * updateChatGroupImageCase and reports on updateGroupImageLiveData.
     */
    fun updateGroupImage(request: UpdateGroupNameRequest) {
        updateGroupImageLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(updateChatGroupImageCase
                .execute(request)
                .subscribe({
                    updateGroupImageLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    updateGroupImageLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }

    /**
     * On success this posts the caller's MemberUser rather than the use case's result, so the
     * observer learns which member was removed; on error the data is null.
     */
    fun removeMemberFromGroup(request: RemoveMemberRequest, data: MemberUser) {
        removeMemberFromGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(removeMemberFromChatGroupCase
                .execute(request)
                .subscribe({
                    removeMemberFromGroupLiveData.postValue(Resource(ResourceState.SUCCESS, data, null))
                }, {
                    removeMemberFromGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }

    fun removeGroup(groupId: String, userid: String) {
        // Only groupId and userid carry values here; the other string fields are empty and the
        // numeric field is 0.
        val request = RemoveMemberRequest("", "", "", "", groupId, userid, "", 0, "")
        removeChatGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(removeChatGroupCase
                .execute(request)
                .subscribe({
                    removeChatGroupLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    removeChatGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }

    /**
     * Maps the request's groupId and userId onto RemoveMemberRequest's groupId and memberId, then
     * delegates to leaveGroup, so both entry points report on leaveChatGroupLiveData.
     */
    fun leaveChatGroup(request: GroupLeaveRequest) =
        leaveGroup(RemoveMemberRequest(groupId = request.groupId, memberId = request.userId))

    /**
     * Runs leaveChatGroupCase rather than removeChatGroupCase, although both take a
     * RemoveMemberRequest.
     */
    fun leaveGroup(request: RemoveMemberRequest) {
        leaveChatGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(leaveChatGroupCase
                .execute(request)
                .subscribe({
                    leaveChatGroupLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    leaveChatGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }

    /**
     * Uses the same offset split as getMemberListByGroup: offset 0 goes to mediaListLiveData, and
     * null or any other value goes to mediaListLiveDataLazyLoading, for LOADING, SUCCESS and ERROR
     * alike.
     */
    fun getMediaList(request: GroupChatMediaRequest) {
        if (request.offset == null || request.offset != 0) {
            mediaListLiveDataLazyLoading.postValue(Resource(ResourceState.LOADING, null, null))
        } else {
            mediaListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        }
        diisposable.add(getGroupChatMediaCase
                .execute(request)
                .subscribe({
                    if (request.offset == null || request.offset != 0) {
                        mediaListLiveDataLazyLoading.postValue(Resource(ResourceState.SUCCESS, it, null))
                    } else {
                        mediaListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }
                }, {
                    if (request.offset == null || request.offset != 0) {
                        mediaListLiveDataLazyLoading.postValue(Resource(ResourceState.ERROR, null, it))
                    } else {
                        mediaListLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                }))
    }

    /**
     * Runs the use case held as getCommonGroup. Unlike the paged lists, it posts to a single
     * LiveData whatever offset or other values the request holds.
     */
    fun getCommonGroupList(request: GroupChatCommunityRequest) {
        commonGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(getCommonGroup
                .execute(request)
                .subscribe({
                    commonGroupLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }, {
                    commonGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }))
    }
}

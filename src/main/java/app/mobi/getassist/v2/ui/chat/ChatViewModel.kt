/*
 * Backs the chat screens. Each public method posts a LOADING Resource to its own LiveData, runs
 * one use case, then posts SUCCESS with the result or ERROR with the throwable, adding the
 * subscription to diisposable from UserViewModel. Message paging shares offset, limit, noMoreItems
 * and mIsMessageListLoading between getChatList and getChatMediaList. getChatList checks both
 * flags before it sends a request, while getChatMediaList checks neither but still advances offset
 * and clears the loading flag. The active chat list and the call group list each have a plain and
 * a silent LiveData, and the calling method decides which one gets the result.
 */
package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.MutableLiveData

import app.mobi.getassist.v2.interactor.chat.AcceptChatInvitationCase
import app.mobi.getassist.v2.interactor.chat.ArchiveChatGroupCase
import app.mobi.getassist.v2.interactor.chat.DeclineChatInvitationCase
import app.mobi.getassist.v2.interactor.chat.ForwardMessageCase
import app.mobi.getassist.v2.interactor.chat.GetActiveChatListCase
import app.mobi.getassist.v2.interactor.chat.GetCallGroupListCase
import app.mobi.getassist.v2.interactor.chat.GetChatGroupIdForCommunityCase
import app.mobi.getassist.v2.interactor.chat.GetChatGroupIdForFriendCase
import app.mobi.getassist.v2.interactor.chat.GetChatMessageListCase
import app.mobi.getassist.v2.interactor.chat.LeaveGroupAfterRemoveCase
import app.mobi.getassist.v2.interactor.chat.SearchChatCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatMuteStatusCase
import app.mobi.getassist.v2.interactor.misc.GetUserDetailsByQueryCase
import app.mobi.getassist.v2.interactor.misc.InviteForChatCase
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest
import app.mobi.getassist.v2.interactor.model.request.ForwardMessageRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdFriendRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.interactor.model.request.UserDetailsQuery
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.InviteChatDataModel
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.interactor.user.UpdateIsGloballySearchableCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

import java.util.ArrayList
import java.util.HashMap

/**
 * getUserCase is only handed to UserViewModel and is not kept here. Every other use case is held
 * for the method of the same subject.
 */
class ChatViewModel(
    getUserCase: GetUserCase,
    private val getActiveChatListCase: GetActiveChatListCase,
    private val getChatGroupIdForFriendCase: GetChatGroupIdForFriendCase,
    private val getChatGroupIdForCommunityCase: GetChatGroupIdForCommunityCase,
    private val getChatMessageListCase: GetChatMessageListCase,
    private val updateChatMuteStatusCase: UpdateChatMuteStatusCase,
    private val acceptChatInvitationCase: AcceptChatInvitationCase,
    private val declineChatInvitationCase: DeclineChatInvitationCase,
    private val inviteForChatCase: InviteForChatCase,
    private val updateIsGloballySearchableCase: UpdateIsGloballySearchableCase,
    private val forwardMessageCase: ForwardMessageCase,
    private val leaveGroupAfterRemoveCase: LeaveGroupAfterRemoveCase,
    private val archiveChatGroupCase: ArchiveChatGroupCase,
    private val getUserDetailsByQueryCase: GetUserDetailsByQueryCase,
    internal val searchChatCase: SearchChatCase,
    private val getCallGroupListCase: GetCallGroupListCase
) : UserViewModel(getUserCase) {

    /**
     * Both active chat lists are filled by getActiveChatListCase. Only getActiveChatList posts to
     * this one and only silentChatListing posts to silentActiveChatListLiveData, so an observer
     * can tell which call a result came from.
     */
    val activeChatListLiveData: SingleLiveEvent<Resource<ArrayList<ChatGroups>>?> =
        SingleLiveEvent()

    val silentActiveChatListLiveData: SingleLiveEvent<Resource<ArrayList<ChatGroups>>?> =
        SingleLiveEvent()

    val chatGroupIdForCommunityLiveData = SingleLiveEvent<Resource<String>>()

    val chatGroupIdForFriendLiveData = SingleLiveEvent<Resource<String>>()

    /**
     * getChatList and getChatMediaList both post here. Each SUCCESS carries only the page just
     * fetched, not every message loaded so far.
     */
    val chatMessagesLiveData: MutableLiveData<Resource<ArrayList<ChatMessage>?>?> =
        MutableLiveData()

    val muteStatusLiveData: MutableLiveData<Resource<String>> =
        MutableLiveData()

    val acceptInvitationLiveData = SingleLiveEvent<Resource<String>>()

    val declineInvitationLiveData = SingleLiveEvent<Resource<String>>()

    val inviteForChatLiveData = SingleLiveEvent<Resource<InviteChatDataModel>?>()

    val updateIsGloballySearchableLiveData = SingleLiveEvent<Resource<Boolean>>()

    val forwardMessageLiveData = SingleLiveEvent<Resource<String>>()

    /**
     * Declared as MutableLiveData but holds a SingleLiveEvent. The same is true of
     * archiveGroupLiveData.
     */
    val leaveGroupAfterRemoveLiveData: MutableLiveData<Resource<String>> =
        SingleLiveEvent()

    val archiveGroupLiveData: MutableLiveData<Resource<Boolean>> =
        SingleLiveEvent()

    /**
     * Set to true only by getChatList, and cleared by both paging methods when their request ends.
     * While it is true, further getChatList calls return at once, so the same offset is not
     * requested twice in parallel.
     */
    private var mIsMessageListLoading = false
    /**
     * Count of messages already loaded, used as the next request's offset. It is public, so
     * callers can set it back to 0 to restart paging. Setting it to 0 also clears noMoreItems.
     */
    var offset = 0
        set(value) {
            field = value
            if (value == 0) noMoreItems = false
        }
    /**
     * Page size of the next request. The success handlers compare the size of the returned page
     * with it to decide whether more pages may follow.
     */
    private var limit = 100
    /**
     * Set to true after an empty or short page and checked only by getChatList.
     */
    private var noMoreItems = false

    fun getActiveChatList(userid: String) {
        // postValue hands the value to the main thread, and LiveData keeps only the last value
        // posted before dispatch. So a fast result can replace this LOADING before any observer
        // sees it.
        activeChatListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(
            getActiveChatListCase.execute(userid)
                .subscribe(
                    { activeChatListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
                    { activeChatListLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
                ))
    }

    fun silentChatListing(userid: String) {
        silentActiveChatListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(
            getActiveChatListCase.execute(userid)
                .subscribe(
                    { silentActiveChatListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
                    { silentActiveChatListLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
                ))
    }

    /**
     * limit is reset to 100 only at offset 0. Otherwise the last limit is kept: after getChatList
     * loads a first page of 20 (offset 0 to 20), a call here at offset 20 still asks for 20.
     */
    fun getChatMediaList(groupId: String,userid: String) {
        if (offset == 0) {
            limit = 100
        }
        val request = GetChatMessagesRequest(
            offset, groupId, limit,userid
        )
        chatMessagesLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(
            getChatMessageListCase.execute(request).subscribe(
                {
                    // The flag is cleared even though this method never sets it, so a getChatList
                    // call that is still running can be followed by another.
                    mIsMessageListLoading = false
                    chatMessagesLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    // A full page advances offset by its size: with limit 100, a page of 100 moves
                    // offset from 0 to 100. A page of 37, or an empty one, leaves offset unchanged
                    // and sets noMoreItems.
                    if (it.isNotEmpty() && it.size >= limit) {
                        noMoreItems = false
                        offset += (it.size)
                    } else {
                        noMoreItems = true

                    }
                },
                {mIsMessageListLoading = false; chatMessagesLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }

            )
        )
    }

    fun getChatList(groupId: String,userid: String) {
        // Once a short or empty page has set noMoreItems, further calls do nothing. Only a full
        // page from getChatMediaList, or setting offset back to 0, sets it back to false.
        if (noMoreItems) return
        if (mIsMessageListLoading) return
        // Set before the request is built, so a second call made while this one is running stops
        // at the check above.
        mIsMessageListLoading = true
        // At offset 0 the first page asks for 20 messages, later pages ask for 100. Example: at
        // offset 0 a page of 20 moves offset to 20. The next call asks for 100 at offset 20; a
        // page of 45 sets noMoreItems and leaves offset at 20.
        limit = if (offset == 0) {
            20
        } else {
            100
        }
        val request = GetChatMessagesRequest(
            offset,
            groupId,
            limit,userid
        )
        chatMessagesLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(
            getChatMessageListCase.execute(request).subscribe(
                {
                    // Both callbacks clear the loading flag. offset only moves after a full page,
                    // so a call after an error asks again for the same offset.
                    mIsMessageListLoading = false
                    chatMessagesLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    if (it.isNotEmpty() && it.size >= limit) {
                        noMoreItems = false
                        offset += (it.size)
                    } else {
                        noMoreItems = true
                    }
                },
                {                    mIsMessageListLoading = false;chatMessagesLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }

            )
        )

    }

    /**
     * The group id string from the use case is passed to observers unchanged.
     */
    fun getChatGroupIdForFriend(request: GetChatGroupIdFriendRequest) {
        chatGroupIdForFriendLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(getChatGroupIdForFriendCase.execute(request).subscribe(
            { chatGroupIdForFriendLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
            { chatGroupIdForFriendLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
        ))
    }

    /**
     * Same pattern as getChatGroupIdForFriend, with a community request and
     * chatGroupIdForCommunityLiveData.
     */
    fun getChatGroupIdForCommunityCase(request: GetChatGroupIdCommunityRequest) {
        chatGroupIdForCommunityLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(getChatGroupIdForCommunityCase.execute(request).subscribe(
            { chatGroupIdForCommunityLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
            { chatGroupIdForCommunityLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
        ))

    }

    /**
     * muteStatusLiveData is a plain MutableLiveData, so a new observer gets the last status posted
     * here.
     */
    fun updateMuteStatus(request: UpdateChatMuteStatusRequest) {
        muteStatusLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(updateChatMuteStatusCase.execute(request).subscribe(
            { muteStatusLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
            { muteStatusLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
        ))
    }

    /**
     * Takes the same UpdateChatMuteStatusRequest type as updateMuteStatus, as does
     * declineInvitation.
     */
    fun acceptInvitation(request: UpdateChatMuteStatusRequest) {
        acceptInvitationLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(acceptChatInvitationCase.execute(request).subscribe(
            { acceptInvitationLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
            { acceptInvitationLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
        ))
    }

    fun declineInvitation(request: UpdateChatMuteStatusRequest) {
        declineInvitationLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(declineChatInvitationCase.execute(request).subscribe({
            declineInvitationLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
        }, { declineInvitationLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }

        ))
    }

    /**
     * The InviteChatDataModel given is the request, and the SUCCESS value is the model the use
     * case emits.
     */
    fun inviteForChat(request: InviteChatDataModel) {
        inviteForChatLiveData.postValue(Resource(ResourceState.LOADING, null, null))

        diisposable.add(inviteForChatCase.execute(request)
            .subscribe({ inviteForChatLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
                { inviteForChatLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
            ))
    }

    fun updateIsGloballySearchable(userId: String, isSearchable: Boolean) {
        // The use case takes a map rather than a request type. These two keys are its only
        // entries.
        val map = HashMap<String, Any>()
        map["userId"] = userId
        map["isGloballySearchable"] = isSearchable

        updateIsGloballySearchableLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(updateIsGloballySearchableCase.execute(map)
            .subscribe({
                updateIsGloballySearchableLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
            }, {
                updateIsGloballySearchableLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }

    /**
     * The result of the use case goes to forwardMessageLiveData as it is.
     */
    fun forwardMessage(request: ForwardMessageRequest) {
        forwardMessageLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(forwardMessageCase.execute(request)
            .subscribe({
                forwardMessageLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
            }, {
                forwardMessageLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }

    fun archiveGroup(request: ArchiveChatGroupRequest) {
        archiveGroupLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(archiveChatGroupCase.execute(request)
            .subscribe({
                // SUCCESS carries request.isArchive instead of the use case's emitted value, so
                // observers see which way the group was switched.
                archiveGroupLiveData.postValue(Resource(ResourceState.SUCCESS, request.isArchive, null))
            }, {
                archiveGroupLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }

    fun leaveGroupAfterRemove(
        request: RemoveMemberRequest
    ) {
        // Posts to a SingleLiveEvent through its MutableLiveData type, like the other one-off
        // actions.
        leaveGroupAfterRemoveLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(leaveGroupAfterRemoveCase.execute(request)
            .subscribe({
                leaveGroupAfterRemoveLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
            }, {
                leaveGroupAfterRemoveLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }

    /**
     * Declared between methods. getUserDetails is the only method that posts to it.
     */
    val userDetailsLiveData: MutableLiveData<Resource<User>?> = SingleLiveEvent()

    fun getUserDetails(request: UserDetailsQuery) {
        // The query goes to getUserDetailsByQueryCase unchanged, and the User it emits becomes the
        // SUCCESS data.
        userDetailsLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(
            getUserDetailsByQueryCase.execute(request)
                .subscribe(
                    { userDetailsLiveData.postValue(Resource(ResourceState.SUCCESS, it, null)) },
                    { userDetailsLiveData.postValue(Resource(ResourceState.ERROR, null, it)) }
                ))

    }

    /**
     * Call group results go to one of these two. The choice is made by request.offset, not by
     * isSilent.
     */
    val callGroupListLiveData: MutableLiveData<Resource<ArrayList<CallStatusResponse>?>?> =
        SingleLiveEvent()
    val silentCallGroupListLiveData: MutableLiveData<Resource<ArrayList<CallStatusResponse>?>?> =
        SingleLiveEvent()

    // The first page (offset 0) goes to the main list, later pages to the silent list
    fun getCallGroupList(request: GetChatMessagesRequest, isSilent: Boolean) {
        // Only calls that are not silent post LOADING, and request.offset picks the target. A
        // silent call posts no LOADING at all. Example: isSilent false at offset 0 posts to
        // callGroupListLiveData, and isSilent false at offset 40 posts to
        // silentCallGroupListLiveData.
        if (!isSilent && request.offset == 0) {
            callGroupListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        } else if (!isSilent && request.offset != 0) {
            silentCallGroupListLiveData.postValue(Resource(ResourceState.LOADING, null, null))

        }
        diisposable.add(
            getCallGroupListCase.execute(request).subscribe(
                {
                    // isSilent is not checked here, so a silent call at offset 0 still posts
                    // SUCCESS to callGroupListLiveData, with no LOADING before it.
                    if (request.offset != 0) {
                        silentCallGroupListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    } else {
                        callGroupListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }
                },
                {
                    // Errors are routed by the same offset test as successes, so each failure
                    // lands where its success would have gone.
                    if (request.offset != 0) {
                        silentCallGroupListLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    } else {
                        callGroupListLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                }

            )
        )

    }
}

/*
 * Implements every chat repository operation by passing the caller's request, unchanged, to the
 * factory's remote store along with the current auth token. No method caches, merges or transforms
 * results. Each one returns the remote store's Single or Observable as it is, so threading and
 * error handling are left to the remote store and the subscriber. The token is fetched through
 * getToken when a method runs, because it is an argument to the remote call, and not later when
 * the returned stream is subscribed.
 */
package app.mobi.getassist.v2.data

import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.data.source.chat.ChatDataStoreFactory
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.request.AddMemberToGroupRequest
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest
import app.mobi.getassist.v2.interactor.model.request.CallInfoRequest
import app.mobi.getassist.v2.interactor.model.request.ForwardMessageRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdFriendRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.interactor.model.request.SearchChatRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateGroupNameRequest
import app.mobi.getassist.v2.interactor.model.response.CallDetailResponse
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.CommonGroupResponse
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.interactor.model.response.SearchChatResponse

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Holds no state besides the factory. The remoteStore is read on each call, so whatever store the
 * factory exposes at that moment serves the request.
 */
class ChatDataRepository(private val factory: ChatDataStoreFactory) : ChatRepository {
    override fun getCommonGroupList(params: GroupChatCommunityRequest): Single<ArrayList<CommonGroupResponse>> {
        return factory.remoteStore.getCommonGroupList(params, getToken())
    }

    /**
     * Takes a raw string map rather than a request class, so the keys are chosen by the caller and
     * not checked here. The settings come back as a CallingUser, the same type that
     * updateChatSettings sends and returns.
     */
    override fun getChatSetings(params: HashMap<String, String>): Single<CallingUser> {
        return factory.remoteStore.getChatSetings(params, getToken())

    }

    override fun updateChatSettings(params: CallingUser): Single<CallingUser> {
        return factory.remoteStore.updateChatSettings(params, getToken())

    }

    override fun getCallInfo(params: CallInfoRequest): Single<ArrayList<CallingUser>> {
        return factory.remoteStore.getCallInfo(params, getToken())

    }

    override fun createChatGroup(params: AddGroupRequest): Single<ChatGroups> {
        return factory.remoteStore.createChatGroup(params, getToken())

    }

    override fun inviteToChatGroup(params: AddMemberToGroupRequest): Single<String> {
        return factory.remoteStore.inviteToChatGroup(params, getToken())

    }

    /**
     * Reuses AddGroupRequest from createChatGroup but emits only a String, not the ChatGroups that
     * creation returns.
     */
    override fun addToChatGroup(params: AddGroupRequest): Single<String> {
        return factory.remoteStore.addToChatGroup(params, getToken())

    }

    /**
     * Name and image updates both take UpdateGroupNameRequest and differ only in the remote method
     * they call.
     */
    override fun updateChatGroupName(params: UpdateGroupNameRequest): Single<String> {
        return factory.remoteStore.updateChatGroupName(params, getToken())

    }

    override fun updateChatGroupImage(params: UpdateGroupNameRequest): Single<String> {
        return factory.remoteStore.updateChatGroupImage(params, getToken())

    }

    /**
     * Unlike most methods here, this one returns an Observable, which may emit several times or
     * not at all, so callers should not assume exactly one result.
     */
    override fun getGroupChatMediaList(params: GroupChatMediaRequest): Observable<ArrayList<GroupChatMediaResponse>> {
        return factory.remoteStore.getGroupChatMediaList(params, getToken())

    }

    override fun archiveChatGroup(params: ArchiveChatGroupRequest): Single<String> {
        return factory.remoteStore.archiveChatGroup(params, getToken())

    }

    /**
     * Also an Observable, so subscribers should handle any number of SearchChatResponse emissions.
     */
    override fun searchChat(params: SearchChatRequest): Observable<SearchChatResponse> {
        return factory.remoteStore.searchChat(params, getToken())

    }

    /**
     * getCallGroupList, getChatMessageList and getCallDetails all take GetChatMessagesRequest.
     * Only the remote method and the result type differ.
     */
    override fun getCallGroupList(params: GetChatMessagesRequest): Single<ArrayList<CallStatusResponse>> {
        return factory.remoteStore.getCallGroupList(params, getToken())

    }

    /**
     * The four removal and leave methods that start here all take RemoveMemberRequest and differ
     * only in which remote method receives it.
     */
    override fun removeMemberFromChatGroup(params: RemoveMemberRequest): Single<String> {
        return factory.remoteStore.removeMemberFromChatGroup(params, getToken())

    }

    override fun removeChatGroup(params: RemoveMemberRequest): Single<String> {
        return factory.remoteStore.removeChatGroup(params, getToken())

    }

    override fun leaveChatGroup(params: RemoveMemberRequest): Single<String> {
        return factory.remoteStore.leaveChatGroup(params, getToken())

    }

    override fun leaveGroupAfterRemove(params: RemoveMemberRequest): Single<String> {
        return factory.remoteStore.leaveGroupAfterRemove(params, getToken())

    }

    /**
     * Another raw-map request, like getChatSetings. The count arrives as an Int.
     */
    override fun getCallGroupUserCount(params: HashMap<String, String>): Single<Int> {
        return factory.remoteStore.getCallGroupUserCount(params, getToken())

    }

    /**
     * Returns an Observable of member lists, so the list can arrive in any number of emissions.
     */
    override fun getMemberListByGroup(params: MemberListByGroupRequest): Observable<ArrayList<MemberUser>> {
        return factory.remoteStore.getMemberListByGroup(params, getToken())

    }

    /**
     * The Int is passed straight through as the first argument of the remote call, with no range
     * or sign check here.
     */
    override fun isChatAllow(params: Int): Single<Boolean> {
        return factory.remoteStore.isChatAllow(params, getToken())

    }

    override fun forwardMessageCase(params: ForwardMessageRequest): Single<String> {
        return factory.remoteStore.forwardMessageCase(params, getToken())

    }

    /**
     * Declining and accepting an invitation both reuse UpdateChatMuteStatusRequest, the same type
     * that updateChatMuteStatus sends.
     */
    override fun declineChatInvitation(params: UpdateChatMuteStatusRequest): Single<String> {
        return factory.remoteStore.declineChatInvitation(params, getToken())

    }

    override fun acceptChatInvitation(params: UpdateChatMuteStatusRequest): Single<String> {
        return factory.remoteStore.acceptChatInvitation(params, getToken())

    }

    /**
     * The emitted ChatMessage comes from the remote store, not from the argument. This class does
     * not copy or compare the two.
     */
    override fun sendChatMessage(params: ChatMessage): Single<ChatMessage> {
        return factory.remoteStore.sendChatMessage(params, getToken())

    }

    override fun updateChatMuteStatus(params: UpdateChatMuteStatusRequest): Single<String> {
        // Delegates to updateChatMuteStatusCase, whose name differs from this method's, so a
        // search by either name alone finds only one side.
        return factory.remoteStore.updateChatMuteStatusCase(params, getToken())
    }

    override fun getChatMessageList(params: GetChatMessagesRequest): Single<ArrayList<ChatMessage>> {
        return factory.remoteStore.getChatMessageList(params, getToken())


    }

    /**
     * The friend and community lookups both end in a group id String. They differ in request type
     * and remote method.
     */
    override fun getChatGroupIdForFriend(params: GetChatGroupIdFriendRequest): Single<String> {
        return factory.remoteStore.getChatGroupIdForFriend(params, getToken())
    }

    override fun getChatGroupIdForCommunity(params: GetChatGroupIdCommunityRequest): Single<String> {
        return factory.remoteStore.getChatGroupIdForCommunity(params, getToken())
    }

    /**
     * This is the only nullable request argument in this class; a null value is passed to the
     * remote store unchanged.
     */
    override fun getActiveChatList(params: String?): Single<ArrayList<ChatGroups>> {
        return factory.remoteStore.getActiveChatList(params, getToken())
    }

    override fun getCallDetails(params: GetChatMessagesRequest): Single<CallDetailResponse> {
        return factory.remoteStore.getCallDetails(params, getToken())

    }

    /**
     * Kept as a function rather than a field, so no token is held between calls and a changed
     * token is used by the next method call.
     */
    private fun getToken() = factory.getUser().getAuthToken()
}

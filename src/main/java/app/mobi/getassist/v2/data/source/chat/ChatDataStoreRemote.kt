/*
 * Declares the remote chat operations: group lookup and creation, membership, invitations,
 * messages, settings, media, search and calls. Every method takes a token String beside its
 * parameters, so callers must supply it on each call. Most results are Single values.
 * getGroupChatMediaList, getMemberListByGroup and searchChat return Observable instead, which may
 * emit more than once. Several methods share request types, so the method called, not the request
 * object, decides the operation.
 */
package app.mobi.getassist.v2.data.source.chat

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
 * A data store interface which expose methods to get and manage data from remote
 */
interface ChatDataStoreRemote{

    fun getChatGroupIdForFriend(params: GetChatGroupIdFriendRequest, token: String): Single<String>

    fun isChatAllow(params: Int, token: String): Single<Boolean>

    /**
     * Uses UpdateGroupNameRequest, the same request type as updateChatGroupName.
     */
    fun updateChatGroupImage(params: UpdateGroupNameRequest, token: String): Single<String>

    fun getChatGroupIdForCommunity(params: GetChatGroupIdCommunityRequest, token: String): Single<String>

    /**
     * Shares UpdateChatMuteStatusRequest with declineChatInvitation and updateChatMuteStatusCase,
     * so one request type serves accepting, declining and muting.
     */
    fun acceptChatInvitation(params: UpdateChatMuteStatusRequest, token: String): Single<String>

    fun archiveChatGroup(params: ArchiveChatGroupRequest, token: String): Single<String>

    fun getCommonGroupList(params: GroupChatCommunityRequest, token: String): Single<ArrayList<CommonGroupResponse>>

    /**
     * Takes its parameters as a String-to-String map and emits a CallingUser, the same type
     * updateChatSettings sends and emits back.
     */
    fun getChatSetings(params: HashMap<String,String>, token: String): Single<CallingUser>

    fun createChatGroup(params: AddGroupRequest, token: String): Single<ChatGroups>

    fun declineChatInvitation(params: UpdateChatMuteStatusRequest, token: String): Single<String>

    /**
     * This is the only nullable parameter in this interface.
     */
    fun getActiveChatList(params: String?, token: String): Single<ArrayList<ChatGroups>>

    /**
     * GetChatMessagesRequest also drives getCallDetails and getCallGroupList.
     */
    fun getChatMessageList(params: GetChatMessagesRequest, token: String): Single<ArrayList<ChatMessage>>

    fun getCallDetails(params: GetChatMessagesRequest, token: String): Single<CallDetailResponse>

    fun updateChatSettings(params: CallingUser, token: String): Single<CallingUser>

    fun getGroupChatMediaList(params: GroupChatMediaRequest, token: String): Observable<ArrayList<GroupChatMediaResponse>>

    fun updateChatMuteStatusCase(params: UpdateChatMuteStatusRequest, token: String): Single<String>

    fun updateChatGroupName(params: UpdateGroupNameRequest, token: String): Single<String>

    fun forwardMessageCase(params: ForwardMessageRequest, token: String): Single<String>

    fun getMemberListByGroup(params: MemberListByGroupRequest, token: String): Observable<ArrayList<MemberUser>>

    fun searchChat(params: SearchChatRequest, token: String): Observable<SearchChatResponse>

    fun getCallInfo(params: CallInfoRequest, token: String): Single<ArrayList<CallingUser>>

    /**
     * Sends a ChatMessage and emits a ChatMessage, the same type that getChatMessageList returns
     * in its list.
     */
    fun sendChatMessage(params: ChatMessage, token: String): Single<ChatMessage>

    fun getCallGroupList(params: GetChatMessagesRequest, token: String):
            Single<ArrayList<CallStatusResponse>>

    /**
     * RemoveMemberRequest is shared by leaveChatGroup, removeMemberFromChatGroup,
     * leaveGroupAfterRemove and removeChatGroup, and each of the four emits a String.
     */
    fun leaveChatGroup(params: RemoveMemberRequest, token: String): Single<String>

    fun removeMemberFromChatGroup(params: RemoveMemberRequest, token: String): Single<String>

    fun leaveGroupAfterRemove(params: RemoveMemberRequest, token: String): Single<String>

    fun removeChatGroup(params: RemoveMemberRequest, token: String): Single<String>

    /**
     * Takes AddGroupRequest as createChatGroup does, but emits a String instead of ChatGroups.
     */
    fun addToChatGroup(params: AddGroupRequest, token: String): Single<String>

    /**
     * Takes AddMemberToGroupRequest, unlike addToChatGroup.
     */
    fun inviteToChatGroup(params: AddMemberToGroupRequest, token: String): Single<String>

    /**
     * Takes a String-to-String map, as getChatSetings does, and emits an Int.
     */
    fun getCallGroupUserCount(params: HashMap<String, String>, token: String): Single<Int>
}

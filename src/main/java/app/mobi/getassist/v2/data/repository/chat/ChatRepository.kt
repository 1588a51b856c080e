/*
 * Declares the chat contract: messages, group lifecycle and membership, invitations, search,
 * settings, media and call records, each returned as an RxJava stream. Most operations are
 * one-shot Singles. getMemberListByGroup, searchChat and getGroupChatMediaList return Observables,
 * so callers must be ready for more than one emission. Several operations share a request type, so
 * an implementation tells them apart by the method called rather than by the request. Lists come
 * back as mutable ArrayList.
 */
package app.mobi.getassist.v2.data.repository.chat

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

import java.util.ArrayList
import java.util.HashMap

interface ChatRepository {

    /**
     * Emits a ChatMessage, the same type it is given.
     */
    fun sendChatMessage(params: ChatMessage): Single<ChatMessage>

    /**
     * Takes a bare Int rather than a request object and emits a Boolean.
     */
    fun isChatAllow(params: Int): Single<Boolean>

    /**
     * The parameter is nullable, so implementations must accept a null String.
     */
    fun getActiveChatList(params: String?): Single<ArrayList<ChatGroups>>

    /**
     * Shares AddGroupRequest with addToChatGroup, but this one emits the resulting ChatGroups
     * while the other emits only a String.
     */
    fun createChatGroup(params: AddGroupRequest): Single<ChatGroups>

    fun getMemberListByGroup(params: MemberListByGroupRequest): Observable<ArrayList<MemberUser>>

    fun updateChatGroupName(params: UpdateGroupNameRequest): Single<String>

    fun getCommonGroupList(params: GroupChatCommunityRequest): Single<ArrayList<CommonGroupResponse>>

    /**
     * leaveChatGroup, removeMemberFromChatGroup, removeChatGroup and leaveGroupAfterRemove all
     * take RemoveMemberRequest and emit a String.
     */
    fun leaveChatGroup(params: RemoveMemberRequest): Single<String>

    fun removeMemberFromChatGroup(params: RemoveMemberRequest): Single<String>

    fun removeChatGroup(params: RemoveMemberRequest): Single<String>

    fun archiveChatGroup(params: ArchiveChatGroupRequest): Single<String>

    fun addToChatGroup(params: AddGroupRequest): Single<String>

    fun inviteToChatGroup(params: AddMemberToGroupRequest): Single<String>

    /**
     * acceptChatInvitation, declineChatInvitation and updateChatMuteStatus all share
     * UpdateChatMuteStatusRequest.
     */
    fun acceptChatInvitation(params: UpdateChatMuteStatusRequest): Single<String>

    fun declineChatInvitation(params: UpdateChatMuteStatusRequest): Single<String>

    fun leaveGroupAfterRemove(params: RemoveMemberRequest): Single<String>

    fun getChatGroupIdForFriend(params: GetChatGroupIdFriendRequest): Single<String>

    fun getChatGroupIdForCommunity(params: GetChatGroupIdCommunityRequest): Single<String>

    /**
     * GetChatMessagesRequest is also used by getCallDetails and getCallGroupList.
     */
    fun getChatMessageList(params: GetChatMessagesRequest): Single<ArrayList<ChatMessage>>

    fun forwardMessageCase(params: ForwardMessageRequest): Single<String>

    fun searchChat(params: SearchChatRequest): Observable<SearchChatResponse>

    /**
     * Takes and emits the same CallingUser type, which getChatSetings also emits.
     */
    fun updateChatSettings(params: CallingUser): Single<CallingUser>

    /**
     * Takes an untyped String map, like getCallGroupUserCount, and this interface does not fix its
     * key names.
     */
    fun getChatSetings(params: HashMap<String, String>): Single<CallingUser>

    fun getGroupChatMediaList(params: GroupChatMediaRequest): Observable<ArrayList<GroupChatMediaResponse>>

    /**
     * Uses the same UpdateGroupNameRequest as updateChatGroupName.
     */
    fun updateChatGroupImage(params: UpdateGroupNameRequest): Single<String>

    fun updateChatMuteStatus(params: UpdateChatMuteStatusRequest): Single<String>

    fun getCallInfo(params: CallInfoRequest): Single<ArrayList<CallingUser>>

    fun getCallDetails(params: GetChatMessagesRequest): Single<CallDetailResponse>

    fun getCallGroupUserCount(params: HashMap<String, String>): Single<Int>

    fun getCallGroupList(params: GetChatMessagesRequest): Single<ArrayList<CallStatusResponse>>
}

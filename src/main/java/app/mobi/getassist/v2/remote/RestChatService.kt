/*
 * Declares the chat, group and call endpoints as Retrofit POST methods, each taking a header map
 * and a request body and returning the decoded reply as an RxJava Single or Observable. The header
 * map is where the token goes; RemoteUtil.mapToken builds a map of this shape, and an empty map
 * adds no headers. Every reply except isChatAllow's is wrapped in ApiResponse. Several endpoints
 * share one request type, and addGroup is declared twice with different result types, so callers
 * pick the method whose result they need.
 */
package app.mobi.getassist.v2.remote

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
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.CommonGroupResponse
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.interactor.model.response.SearchChatResponse
import app.mobi.getassist.v2.remote.model.ApiResponse
import app.mobi.getassist.v2.remote.model.CallDetailResponseRemote
import app.mobi.getassist.v2.remote.model.CallingUserRemote
import app.mobi.getassist.v2.remote.model.CallingUserRemoteRequest

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this service.
 */
interface RestChatService {

    /**
     * The list may be null; callers must check it before use.
     */
    @POST("getMyGroupList")
    fun getActiveChatList(
        @HeaderMap token: HashMap<String, String>, @Body map: HashMap<String, String>
    ): Single<ApiResponse<ArrayList<ChatGroups>?>>

    /**
     * Takes UpdateChatMuteStatusRequest, the same body that acceptChatInvitation and
     * declineChatInvitation send to their own routes.
     */
    @POST("updateMuteStatus")
    fun updateChatMuteStatusCase(
        @HeaderMap token: HashMap<String, String>, @Body request: UpdateChatMuteStatusRequest
    ): Single<ApiResponse<List<String>>>

    @POST("updateGroupName")
    fun updateChatGroupName(
            @HeaderMap token: HashMap<String, String>, @Body request: UpdateGroupNameRequest
    ): Single<ApiResponse<List<String>>>

    /**
     * Reuses UpdateGroupNameRequest as the body but, unlike updateChatGroupName, decodes the
     * payload as a ChatGroups.
     */
    @POST("updateGroupProfileImage")
    fun updateChatGroupImage(
        @HeaderMap token: HashMap<String, String>, @Body request: UpdateGroupNameRequest
    ): Single<ApiResponse<ChatGroups>>

    /**
     * The message payload type is nullable, so a missing list must be handled before iterating.
     */
    @POST("getMessagesList")
    fun getChatMessageList(
        @HeaderMap token: HashMap<String, String>, @Body request: GetChatMessagesRequest
    ): Single<ApiResponse<ArrayList<ChatMessage>?>>

    @POST("updateGroupArchiveStatus")
    fun archiveChatGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: ArchiveChatGroupRequest
    ): Single<ApiResponse<ChatGroups>>

    /**
     * removeChatGroup, leaveChatGroup, leaveGroupAfterRemove and removeMemberFromChatGroup all
     * send RemoveMemberRequest; only the route differs among them.
     */
    @POST("removeGroup")
    fun removeChatGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: RemoveMemberRequest
    ): Single<ApiResponse<List<String>>>

    @POST("leaveGroup")
    fun leaveChatGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: RemoveMemberRequest
    ): Single<ApiResponse<List<String>>>

    @POST("leaveGroupAfterRemove")
    fun leaveGroupAfterRemove(
        @HeaderMap token: HashMap<String, String>, @Body request: RemoveMemberRequest
    ): Single<ApiResponse<List<String>>>

    @POST("invitationAccepted")
    fun acceptChatInvitation(
        @HeaderMap token: HashMap<String, String>, @Body request: UpdateChatMuteStatusRequest
    ): Single<ApiResponse<List<String>>>

    @POST("invitationDeclined")
    fun declineChatInvitation(
        @HeaderMap token: HashMap<String, String>, @Body request: UpdateChatMuteStatusRequest
    ): Single<ApiResponse<List<String>>>

    /**
     * Pairs with updateChatSettings: this one reads a CallingUserRemote using a plain string map,
     * and that one posts a CallingUserRemoteRequest and also gets a CallingUserRemote back.
     */
    @POST("getUserDetailsById")
    fun getChatSetings(
            @HeaderMap token: HashMap<String, String>, @Body map: HashMap<String, String>
    ): Single<ApiResponse<CallingUserRemote>>

    @POST("updateUser")
    fun updateChatSettings(
            @HeaderMap token: HashMap<String, String>, @Body request: CallingUserRemoteRequest
    ): Single<ApiResponse<CallingUserRemote>>

    /**
     * Same addGroup route and body as addToChatGroup; this one decodes the payload as a
     * ChatGroups.
     */
    @POST("addGroup")
    fun createChatGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: AddGroupRequest
    ): Single<ApiResponse<ChatGroups>>

    /**
     * The ChatMessage model is both the body sent and the payload type decoded from the reply.
     */
    @POST("addMessage")
    fun sendChatMessage(
        @HeaderMap token: HashMap<String, String>, @Body request: ChatMessage
    ): Single<ApiResponse<ChatMessage>>

    /**
     * Posts to addGroup like createChatGroup but decodes the payload as a list of strings, so no
     * group object is returned.
     */
    @POST("addGroup")
    fun addToChatGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: AddGroupRequest
    ): Single<ApiResponse<List<String>>>

    /**
     * Returns Observable rather than Single; one call still delivers one response, then completes.
     */
    @POST("getGroupMediaList")
    fun getGroupChatMediaList(
        @HeaderMap token: HashMap<String, String>, @Body request: GroupChatMediaRequest
    ): Observable<ApiResponse<List<GroupChatMediaResponse>>>

    /**
     * Also Observable-based, like getGroupChatMediaList and searchChat.
     */
    @POST("getMemberListByGroup")
    fun getMemberListByGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: MemberListByGroupRequest
    ): Observable<ApiResponse<List<MemberUser>>>

    @POST("inviteGroupMemberMultiple")
    fun inviteMemberToGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: AddMemberToGroupRequest
    ): Single<ApiResponse<List<String>>>

    @POST("removeMember")
    fun removeMemberFromChatGroup(
        @HeaderMap token: HashMap<String, String>, @Body request: RemoveMemberRequest
    ): Single<ApiResponse<List<String>>>

    @POST("shareMessage")
    fun forwardMessageCase(
        @HeaderMap token: HashMap<String, String>, @Body request: ForwardMessageRequest
    ): Single<ApiResponse<List<String>>>

    /**
     * The common-group payload is nullable; callers must guard against null before use.
     */
    @POST("getChatListWithYou")
    fun getCommonGroupList(
            @HeaderMap token: HashMap<String, String>, @Body request: GroupChatCommunityRequest
    ): Single<ApiResponse<ArrayList<CommonGroupResponse>?>>

    @POST("searchChat")
    fun searchChat(
            @HeaderMap token: HashMap<String, String>, @Body request: SearchChatRequest
    ): Observable<ApiResponse<SearchChatResponse>>

    /**
     * The payload is a bare Int, and the body is a plain string map.
     */
    @POST("getCallGroupUserJoinCount")
    fun getCallGroupUserCount(
            @HeaderMap token: HashMap<String, String>, @Body map: HashMap<String, String>
    ): Single<ApiResponse<Int>>

    /**
     * Not wrapped in ApiResponse: the whole body is read as a Boolean, and the body map holds the
     * member id.
     */
    @POST("isChatAllowStatus")
    fun isChatAllow(
        @HeaderMap token: HashMap<String, String>, @Body map: HashMap<String, Any>
    ): Single<Boolean>

    /**
     * getCallGroupList and getCallDetails both reuse GetChatMessagesRequest as their body, so the
     * same fields select either the list or the details.
     */
    @POST("getCallGroupList")
    fun getCallGroupList(
            @HeaderMap token: HashMap<String, String>, @Body request: GetChatMessagesRequest
    ): Single<ApiResponse<ArrayList<CallStatusResponse>?>>

    @POST("getCallGroupDetails")
    fun getCallDetails(
            @HeaderMap token: HashMap<String, String>, @Body request: GetChatMessagesRequest
    ): Single<ApiResponse<CallDetailResponseRemote>>

    /**
     * Returns a list of CallingUserRemote, the same model getChatSetings decodes for a single
     * user.
     */
    @POST("getCallChannelUserDetails")
    fun getCallInfo(
        @HeaderMap token: HashMap<String, String>, @Body request: CallInfoRequest
    ): Single<ApiResponse<List<CallingUserRemote>>>

    /**
     * The group id payload may be null, as it may be for getChatGroupIdForFriend; callers must
     * handle a null id.
     */
    @POST("getGroupForCommunity")
    fun getChatGroupIdForCommunity(
        @HeaderMap token: HashMap<String, String>, @Body request: GetChatGroupIdCommunityRequest
    ): Single<ApiResponse<String?>>

    @POST("getGroupForFriend")
    fun getChatGroupIdForFriend(
        @HeaderMap token: HashMap<String, String>, @Body request: GetChatGroupIdFriendRequest
    ): Single<ApiResponse<String?>>
}

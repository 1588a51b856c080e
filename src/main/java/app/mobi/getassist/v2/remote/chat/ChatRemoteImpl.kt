/*
 * Adapts a REST chat service to the remote chat data-store contract. Every override sends its
 * request, with the token passed through RemoteUtil.mapToken, to the matching RestChatService call
 * and returns the resulting Rx stream. Most overrides then unwrap the response envelope in a
 * flatMap. When success is set they emit the payload: the data field, the message text, or a model
 * built from data. Otherwise they emit an error that RemoteUtil.convertToError builds from the
 * envelope's code and message. The class keeps no mutable state of its own; the injected mapper is
 * used only for call details.
 */
package app.mobi.getassist.v2.remote.chat

import app.mobi.getassist.v2.data.source.chat.ChatDataStoreRemote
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
import app.mobi.getassist.v2.remote.RemoteUtil
import app.mobi.getassist.v2.remote.RestChatService
import app.mobi.getassist.v2.remote.mapper.CallDetailResponseMapper
import app.mobi.getassist.v2.remote.model.CallingUserRemoteRequest

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Both dependencies are constructor-injected and read-only. restService performs every network
 * call, and callDetailResponseMapper converts only the payload of getCallDetails.
 */
class ChatRemoteImpl(
    private val restService: RestChatService,
    private val callDetailResponseMapper: CallDetailResponseMapper
) : ChatDataStoreRemote {

    /**
     * Sends params as a key/value map rather than a request body. On success it rebuilds a
     * CallingUser from the envelope's data, including memberRole, so callers receive the domain
     * model and never the remote type.
     */
    override fun getChatSetings(
        params: HashMap<String, String>,
        token: String
    ): Single<CallingUser> {
        return restService.getChatSetings(
            token = RemoteUtil.mapToken(token),
            map = params
        )
            .flatMap {
                if (it.success) {
                    val callingUser = CallingUser(
                        memberName = it.data.memberName,
                        memberProfileImage = it.data.memberProfileImage,
                        memberId = it.data.memberId,
                        memberRole = it.data.memberRole
                    )
                    // The setting is copied after construction because it is assigned as a
                    // property rather than passed through the constructor. Dropping this line
                    // would silently return a user without settings.
                    callingUser.userSetting = it.data.setting
                    Single.just(callingUser)
                } else {
                    // Same failure path as every other enveloped call here: a false success flag
                    // turns the envelope's code and message into an error signal instead of an
                    // emitted value.
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Converts the domain user into the remote request shape. memberId goes out as its toString()
     * text, and the current userSetting travels with it. The reply is mapped back into a fresh
     * CallingUser.
     */
    override fun updateChatSettings(params: CallingUser, token: String): Single<CallingUser> {
        val callingUserRemoteRequest = CallingUserRemoteRequest(
            memberId = params.memberId.toString(),
            memberName = params.memberName,
            memberProfileImage = params.memberProfileImage
        )
        // As in getChatSetings, settings are attached after construction. Without this line the
        // server would receive the request without the user's settings.
        callingUserRemoteRequest.setting = params.userSetting
        return restService.updateChatSettings(
            token = RemoteUtil.mapToken(token),
            request = callingUserRemoteRequest)
            .flatMap {
                if (it.success) {
                    // Unlike getChatSetings, memberRole is not passed here, so whatever default
                    // CallingUser declares for it applies. The settings come from the response's
                    // userSetting field rather than from setting.
                    val callingUser = CallingUser(
                        memberName = it.data.memberName,
                        memberProfileImage = it.data.memberProfileImage,
                        memberId = it.data.memberId
                    )
                    callingUser.userSetting = it.data.userSetting
                    Single.just(callingUser)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Returns one CallingUser per entry in the response data, in the same order. An empty data
     * list yields an empty list, not an error.
     */
    override fun getCallInfo(
        params: CallInfoRequest,
        token: String
    ): Single<ArrayList<CallingUser>> {
        return restService.getCallInfo(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    val callingUsers = arrayListOf<CallingUser>()
                    // remote.memberRole!! throws if any entry has a null role. Because this runs
                    // inside flatMap, the whole Single then fails with a NullPointerException
                    // instead of skipping that entry.
                    it.data.forEach { remote ->
                        callingUsers.add(
                            CallingUser(
                                memberName = remote.memberName,
                                memberProfileImage = remote.memberProfileImage,
                                memberId = remote.memberId,
                                memberRole = remote.memberRole!!
                            )
                        )
                    }
                    Single.just(callingUsers)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Emits the server's ChatGroups payload unchanged; no local mapping is applied.
     */
    override fun createChatGroup(
        params: AddGroupRequest,
        token: String
    ): Single<ChatGroups> {
        return restService.createChatGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * The success value is the envelope's message text, not any data payload. The service method
     * it calls is inviteMemberToGroup.
     */
    override fun inviteToChatGroup(
        params: AddMemberToGroupRequest,
        token: String
    ): Single<String> {
        return restService.inviteMemberToGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Takes the same AddGroupRequest type as createChatGroup, but emits only the server's message
     * rather than a ChatGroups object.
     */
    override fun addToChatGroup(
        params: AddGroupRequest,
        token: String
    ): Single<String> {
        return restService.addToChatGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Emits the server's message on success. updateChatGroupImage below uses the same
     * UpdateGroupNameRequest type.
     */
    override fun updateChatGroupName(
        params: UpdateGroupNameRequest,
        token: String
    ): Single<String> {
        return restService.updateChatGroupName(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Shares UpdateGroupNameRequest with the rename call, so the caller decides which fields of
     * that request carry the image.
     */
    override fun updateChatGroupImage(
        params: UpdateGroupNameRequest,
        token: String
    ): Single<String> {
        return restService.updateChatGroupImage(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * One of the Observable-based calls; it still emits a single list per response, or an error.
     */
    override fun getGroupChatMediaList(
        params: GroupChatMediaRequest,
        token: String
    ): Observable<ArrayList<GroupChatMediaResponse>> {
        return restService.getGroupChatMediaList(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    val list = arrayListOf<GroupChatMediaResponse>()
                    // Each item is copied into a new GroupChatMediaResponse by position. The
                    // argument order must match that constructor's parameter order, because
                    // positional arguments of the same type would swap silently if either side
                    // were reordered.
                    it.data.forEach { response ->
                        list.add(
                            GroupChatMediaResponse(
                                response.ext, response.duration, response.fileName, response.createdDate, response.size, response.groupId, response.guid, response.id, response.type, response.url, response.imageUrl
                            )
                        )
                    }
                    Observable.just(list)
                } else {
                    Observable.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    override fun archiveChatGroup(
        params: ArchiveChatGroupRequest,
        token: String
    ): Single<String> {
        return restService.archiveChatGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Observable-based. It emits the response's SearchChatResponse data directly when success is
     * set.
     */
    override fun searchChat(
        params: SearchChatRequest,
        token: String
    ): Observable<SearchChatResponse> {
        return restService.searchChat(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Observable.just(it.data)
                } else {
                    Observable.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * removeChatGroup and both leave calls below take the same RemoveMemberRequest type; only the
     * service endpoint differs.
     */
    override fun removeMemberFromChatGroup(
        params: RemoveMemberRequest,
        token: String
    ): Single<String> {
        return restService.removeMemberFromChatGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    override fun removeChatGroup(params: RemoveMemberRequest, token: String): Single<String> {
        return restService.removeChatGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                    if (it.success) {
                        Single.just(it.message)
                    } else {
                        Single.error(RemoteUtil.convertToError(it.code, it.message))
                    }
            }
    }

    /**
     * Uses a query map like getChatSetings and emits the integer carried in data.
     */
    override fun getCallGroupUserCount(
        params: HashMap<String, String>,
        token: String
    ): Single<Int> {
        return restService.getCallGroupUserCount(
            token = RemoteUtil.mapToken(token),
            map = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * ArrayList(it.data) copies the payload into a new ArrayList, matching the declared return
     * type whatever list type data has.
     */
    override fun getMemberListByGroup(
        params: MemberListByGroupRequest,
        token: String
    ): Observable<ArrayList<MemberUser>> {
        return restService.getMemberListByGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Observable.just(ArrayList(it.data))
                } else {
                    Observable.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    override fun leaveChatGroup(params: RemoveMemberRequest, token: String): Single<String> {
        return restService.leaveChatGroup(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Same envelope handling as leaveChatGroup, but it calls the service's leaveGroupAfterRemove
     * endpoint.
     */
    override fun leaveGroupAfterRemove(params: RemoveMemberRequest, token: String): Single<String> {
        return restService.leaveGroupAfterRemove(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * The only call with no envelope check. The Boolean from the service is passed through as is,
     * so a failure reaches the caller only as an error already raised by the service's Single.
     * convertToError is never used here.
     */
    override fun isChatAllow(params: Int, token: String): Single<Boolean> {
        val map = hashMapOf<String, Any>()
        // The map is typed to hold Any, so memberId goes out as an Int; the other map-based calls
        // here use String values.
        map["memberId"] = params
        return restService.isChatAllow(
            token = RemoteUtil.mapToken(token),
            map = map)
            .flatMap {
                    Single.just(it)
            }
    }

    /**
     * Emits the server's confirmation message once the forward request succeeds.
     */
    override fun forwardMessageCase(
        params: ForwardMessageRequest,
        token: String
    ): Single<String> {
        return restService.forwardMessageCase(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Decline, accept and mute updates all take UpdateChatMuteStatusRequest; only the service
     * endpoint differs between them.
     */
    override fun declineChatInvitation(
        params: UpdateChatMuteStatusRequest,
        token: String
    ): Single<String> {
        return restService.declineChatInvitation(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    override fun acceptChatInvitation(
        params: UpdateChatMuteStatusRequest,
        token: String
    ): Single<String> {
        return restService.acceptChatInvitation(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * The domain ChatMessage itself is the request body. The emitted value is the server's
     * returned ChatMessage, not the one passed in.
     */
    override fun sendChatMessage(params: ChatMessage, token: String): Single<ChatMessage> {
        return restService.sendChatMessage(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    override fun updateChatMuteStatusCase(
        params: UpdateChatMuteStatusRequest,
        token: String
    ): Single<String> {
        return restService.updateChatMuteStatusCase(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.message)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Emits the server's message list unchanged, in the order received.
     */
    override fun getChatMessageList(
        params: GetChatMessagesRequest,
        token: String): Single<ArrayList<ChatMessage>> {
        return restService.getChatMessageList(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Emits the chat group id string from data. getChatGroupIdForCommunity below does the same for
     * a community request.
     */
    override fun getChatGroupIdForFriend(
        params: GetChatGroupIdFriendRequest,
        token: String
    ): Single<String> {
        return restService.getChatGroupIdForFriend(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    override fun getChatGroupIdForCommunity(
        params: GetChatGroupIdCommunityRequest,
        token: String
    ): Single<String> {
        return restService.getChatGroupIdForCommunity(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * params is nullable, but params!! runs before any Single is built. A null memberId therefore
     * throws a NullPointerException directly to the caller instead of arriving as an Rx error.
     */
    override fun getActiveChatList(
        params: String?,
        token: String
    ): Single<ArrayList<ChatGroups>> {
        val map = hashMapOf<String, String>()
        map["memberId"] = params!!
        return restService.getActiveChatList(
            token = RemoteUtil.mapToken(token),
            map = map)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Emits the list of common groups from data without mapping.
     */
    override fun getCommonGroupList(
        params: GroupChatCommunityRequest,
        token: String
    ): Single<ArrayList<CommonGroupResponse>> {
        return restService.getCommonGroupList(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * Reuses GetChatMessagesRequest as its request type and emits the call status list as
     * returned.
     */
    override fun getCallGroupList(
        params: GetChatMessagesRequest,
        token: String
    ): Single<ArrayList<CallStatusResponse>> {
        return restService.getCallGroupList(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(it.data)
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }

    /**
     * The only method that runs a mapper on the payload. The conversion happens inside flatMap, so
     * any exception it throws becomes an error signal on the returned Single.
     */
    override fun getCallDetails(
        params: GetChatMessagesRequest,
        token: String
    ): Single<CallDetailResponse> {
        return restService.getCallDetails(
            token = RemoteUtil.mapToken(token),
            request = params)
            .flatMap {
                if (it.success) {
                    Single.just(
                        callDetailResponseMapper.mapFromRemote(it.data)
                    )
                } else {
                    Single.error(RemoteUtil.convertToError(it.code, it.message))
                }
            }
    }
}

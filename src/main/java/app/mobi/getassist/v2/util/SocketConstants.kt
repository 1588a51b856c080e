/*
 * Holds the event names the client emits to the chat socket server (EVENT_ prefix) and the names
 * of the events the server sends back (RESPONSE_ prefix). They cover notification counts, call
 * groups, in-call controls, presence and chat. The values are wire strings, so each must match the
 * server's name exactly. A constant's Kotlin name can change freely, but changing its value
 * changes what is sent or listened for.
 */
package app.mobi.getassist.v2.util

object SocketConstants
{
    const val EVENT_GET_COUNT = "getNotificationCount"
    const val EVENT_INIT_CALL = "initCall"
    const val EVENT_CALL_GROUP_NOTIFICATION = "getCallGroupNotificationCount"
    const val EVENT_GET_CALL_GROUP_MEMBER_COUNT = "getCallGroupMemberCount"
    const val EVENT_CALL_GROUP_MARK_READ = "markAsReadByCallGroup"
    const val EVENT_GET_CALL_GROUP_LIST = "getCallGroupList"
    const val EVENT_GET_CALL_GROUP_DETAILS = "getCallGroupDetails"
    const val EVENT_JOIN_CALL_GROUP = "joinCallGroup"
    const val EVENT_LEAVE_CALL_GROUP = "leaveCallGroup"
    const val EVENT_UPDATE_CALL_GROUP_USER_STATUS = "updateCallGroupUserStatus"
    
    // Presence and in-call control events; SocketManager sends EVENT_ONLINE_USER and
    // EVENT_OFFLINE_USER, each with a memberId in the payload.
    const val EVENT_MEMBER_ONLINE_STATUS = "memberOnlineStatus"
    const val EVENT_MUTE_AUDIO = "muteAudio"
    const val EVENT_MUTE_VIDEO = "muteVideo"
    const val EVENT_ONLINE_USER = "onlineUser"
    const val EVENT_OFFLINE_USER = "offlineUser"
    const val EVENT_SHARE_SCREEN = "shareScreen"
    const val EVENT_SWITCH_CALL_CREATE_REQUEST = "switchCallType"
    const val EVENT_SWITCH_CALL_ACCEPT_DECLINE = "switchCallTypeConfirmation"
    const val EVENT_SWITCH_CALL_REQUEST_CANCEL = "switchCallTypeCancel"

    const val EVENT_JOIN_GROUP = "joinGroup"
    const val EVENT_LEAVE_GROUP = "leaveGroup"
    // The wire name carries a V1 suffix that the constant name lacks, so match server events by
    // value rather than by constant name.
    const val EVENT_SEND_MESSAGE = "chatMessageV1"
    const val EVENT_TYPING = "typing"
    const val EVENT_READ_MESSAGS = "readMessags"
    const val EVENT_NETWORK_QUALITY = "networkQuality"
    const val EVENT_REMOVE_MESSAGE = "removeMessage"

    // Most replies are the request name plus a Success suffix, so getCallGroupList is answered by
    // getCallGroupListSuccess.
    const val RESPONSE_INIT_CALL_SUCCESS = "initCallSuccess"
    const val RESPONSE_CALL_GROUP_NOTIFICATION = "getCallGroupNotificationCountSuccess"
    const val RESPONSE_CALL_GROUP_MEMBER_COUNT_SUCCESS = "getCallGroupMemberCountSuccess"
    const val RESPONSE_CALL_GROUP_MARK_READ = "markAsReadByCallGroupSuccess"
    const val RESPONSE_CALL_GROUP_LIST_SUCCESS = "getCallGroupListSuccess"
    const val RESPONSE_CALL_GROUP_DETAILS_SUCCESS = "getCallGroupDetailsSuccess"

    const val RESPONSE_JOIN_CALL_NOTIFY = "joinCallNotify"
    const val RESPONSE_LEAVE_CALL_GROUP_SUCCESS = "leaveCallGroupSuccess"
    const val RESPONSE_UPDATE_CALL_GROUP_USER_STATUS_SUCCESS = "updateCallGroupUserStatusSuccess"

    const val RESPONSE_MEMBER_ONLINE_STATUS_SUCCESS = "memberOnlineStatusSuccess"
    const val RESPONSE_MUTE_AUDIO_SUCCESS = "muteAudioSuccess"
    const val RESPONSE_MUTE_VIDEO_SUCCESS = "muteVideoSuccess"
    const val RESPONSE_SHARE_SCREEN_SUCCESS = "shareScreenSuccess"
    // Here the Kotlin names drift from the wire pattern: switchCallTypeSuccess answers
    // EVENT_SWITCH_CALL_CREATE_REQUEST (switchCallType), and switchCallTypeCancelSuccess answers
    // EVENT_SWITCH_CALL_REQUEST_CANCEL.
    const val RESPONSE_SWITCH_CALL_GET_REQUEST = "switchCallTypeSuccess"
    const val RESPONSE_SWITCH_CALL_REQUEST_CANCELED = "switchCallTypeCancelSuccess"
    const val RESPONSE_SWITCH_CALL_ACCEPT_DECLINE_CONFIRMATION = "switchCallTypeConfirmationSuccess"

    const val RESPONSE_JOIN_GROUP_SUCCESS = "joinGroupSuccess"
    const val RESPONSE_NEW_CHAT_MESSAGE = "newChatMessage"
    const val RESPONSE_TYPING_SUCCESS = "typingSuccess"
    const val RESPONSE_CHAT_PROCESS_ERROR = "chatProcessError"
    const val RESPONSE_CHAT_ACCESS_DENIED = "chatAccessDenied"
    const val RESPONSE_CHAT_SUBSCRIPTION = "chatSubscription"
    const val RESPONSE_CHAT_GROUP_ACCESS = "groupAccess"
    const val RESPONSE_REMOVE_MESSAGE = "removeMessageSuccess"
    // Reply to EVENT_GET_COUNT (getNotificationCount), even though this constant sits among the
    // chat replies and its name says chat.
    const val RESPONSE_CHAT_COUNT = "getNotificationCountSuccess"
}

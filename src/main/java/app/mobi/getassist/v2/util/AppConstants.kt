/*
 * Holds shared integer and string codes for activity results, uploads, message types, call actions
 * and notifications, plus a few mutable call-state fields that any caller in the process can read
 * and change. getGetAssistDir resolves a chat storage folder. It uses the app's external Pictures
 * folder when external storage is mounted and the internal cache otherwise, and creates the folder
 * if it is missing.
 */
package app.mobi.getassist.v2.util

import android.content.Context
import android.os.Environment

import java.io.File

import timber.log.Timber

object AppConstants {

    // / CONSTANTS
    const val GROUP_INVITED_STATE_100 = 100
    const val GROUP_INVITED_STATE_300 = 300


    private val APP_FOLDER_PATH = "/GetAssist/"
    @JvmField val CHAT_FOLDER_PATH = APP_FOLDER_PATH + "chat/"

    //Request Code for Activities
    const val ImagePickerActivityRequestCode = 1114
    const val CaptionActivityRequestCode = 1118
    const val ForwardActivityRequestCode = 1120
    const val UserChatDetailsActivityRequestCode = 1123
    const val ChatGroupDetailsActivityRequestCode = 1122
    const val FindFriendsListingActivityRequestCode = 1111
    const val CloseRequestActivityRequestCode = 1115
    const val CreateCommunityActivityRequestCode = 1116
    const val InviteFriendForChatActivityRequestCode = 1117
    const val CreateGroupActivityRequestCode = 1112
    const val ChattingActivityRequestCode = 1113
    const val CommunityChatDetailsActivityRequestCode = 1124
    const val PASSCODE_DIALOG = 1119
    const val SortDialogRequestCode = 1121

    //Request Code for file upload
    const val VIDEO_GALLERY_REQUEST_CODE = 2111
    const val VIDEO_CAMERA_REQUEST_CODE = 2112
    const val VIDEO_COMPRESS = "video_compress"
    const val VIDEO_COMPRESS_REQUEST = 2113
    const val REQUEST_IMAGE_CAPTURE = 2114
    const val REQUEST_VIDEO_CAPTURE = 2115
    const val REQUEST_FILE_PICK = 2116
    const val IMAGE_GALLERY_REQUEST_CODE = 2116
    const val MESSAGE_TYPE_TEXT = "MESSAGE"
    const val MESSAGE_TYPE_LOG = "LOG"
    const val MESSAGE_TYPE_FILE = "FILE"
    const val MESSAGE_TYPE_IMAGE = "IMAGE"
    const val MESSAGE_TYPE_VIDEO = "VIDEO"
    const val MESSAGE_TYPE_LOCKED = "LOCKED"
    /**
     * Numeric counterparts of the MESSAGE_TYPE_* strings: text 100, log 200, image 300, file 400,
     * video 500.
     */
    const val MESSAGE_TYPE_LOG_CODE = 200
    const val MESSAGE_TYPE_TEXT_CODE = 100
    const val MESSAGE_TYPE_IMAGE_CODE = 300
    const val MESSAGE_TYPE_FILE_CODE = 400
    const val MESSAGE_TYPE_VIDEO_CODE = 500
    const val GROUP_ADMIN = "ADMIN"
    const val GROUP_MEMBER = "MEMBER"
    const val DOCUMENT = "document"
    const val FRIEND = "FRIEND"
    const val AUDIO = "AUDIO"
    const val GROUP = "GROUP"
    const val COMMUNITY = "COMMUNITY"
    const val IMAGE = "image"
    const val VIDEO = "VIDEO"
    const val SortByDate = 0
    const val SortByFileName = 1
    const val SortByNoOfView = 2
    const val SortByPostTitle = 3
    const val FILE_TYPE_PDF = "pdf"
    const val INTENT_FILE_TYPE_PDF = "application/pdf"
    const val IMAGE_DONOT_COMPRESS = "image_uncompressed"
    const val CUSTOM = "CUSTOM"

    //Broadcast Action //INIT Action
    const val INIT_INCOMING = "initIncoming"
    const val INIT_OUTGOING = "initOngoing"

    //INIT call Constants
    const val EXTRAS_OUTGOING_DATA = "outgoingCallData"
    const val EXTRAS_INCOMING_DATA = "incomingCallData"
    const val EXTRAS_IS_SWITCH = "isForSwitch"
    const val EXTRAS_IS_ALREADYGOING = "isAlreadyGoing"
    const val EXTRAS_REQUEST_FOR_SWITCH = "requestForSwitch"

    //CallAction constants
    const val START = "START"
    const val STOP = "STOP"
    const val NO_NETWORK_CONNECTION = 3
    const val CALL_ACTION_TYPE = "call-action-type"
    const val IS_INCOMING = "isIncoming"


    const val CALL_STATUS_MISS = "MISS"
    const val CALL_STATUS_INCOMING = "INCOMING"
    const val CALL_STATUS_OUTGOING = "OUTGOING"
    const val CALL_STATUS_REJECT = "REJECT"


    //Call Status Constants
    const val INACTIVE_CALL = 0
    const val INCOMING = 1
    const val OUTGOING = 2

    /**
     * Process-wide call state that starts as INACTIVE_CALL and changes only when a caller assigns
     * it.
     */
    var isCallingActive = AppConstants.INACTIVE_CALL

    /**
     * A var named isCallingActive already compiles to a JVM getter isCallingActive(), so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("callingActiveState")
    fun isCallingActive() = isCallingActive

    const val COMMUNITY_OR_GROUP_CALL = 1

    //Call Constants
    const val CALL_END_TIME: Long = 60000

    //NOTIFICATION CONSTANT
    const val NOTIFICATION_ACTION_ANSWER = 1
    const val NOTIFICATION_ACTION_DECLINE = 2
    const val NOTIFICATION_ACTION_HANG_UP = 3
    const val NOTIFICATION_ON_CLICK_INCOMING = 4
    const val NOTIFICATION_ON_CLICK_ONGOING_IN = 5
    const val NOTIFICATION_ON_CLICK_ONGOING_OUT = 6
    const val NOTIFICATION_ACTION_STOP_SCREEN_SHARING = 7
    const val CANCEL_INCOMING_NOTIFICATION = 8
    const val START_PROXIMITY = 9
    const val STOP_PROXYMITY = 10
    const val START_SCREEN_SHARING_NOTIFICATION = 11
    const val STOP_SCREEN_SHARING = 12
    const val ACTION_FINISH = 13
    const val STOP_SCREEN_SHARING_NOTIFICATION = 13
    const val ACTION_END_ONGOGING_CALL = 14


    /**
     * Starts at -1 until some caller assigns it; like the other vars here it is shared by every
     * user of the object.
     */
    var isGroupCall = -1

    var NOTIFICATION_SCREEN_SHARE_ID = 169874

    var isMissedCall = -1
    var DESTROY = true

    /**
     * APP_FOLDER_PATH is private, so this accessor is the only way to read it from outside the
     * object.
     */
    fun getAPP_FOLDER_PATH(): String {
        return APP_FOLDER_PATH
    }


    /**
     * Returns the same value as the CHAT_FOLDER_PATH field, for callers that prefer a getter.
     */
    fun getCHAT_FOLDER_PATH(): String {
        return CHAT_FOLDER_PATH
    }


    /**
     * Picks a base directory, appends CHAT_FOLDER_PATH and adds one more slash. For example, a
     * base of /x/Pictures yields /x/Pictures/GetAssist/chat//.
     */
    fun getGetAssistDir(context: Context): String {
        var cw: Context? = null
        // cw is set only when external storage reports MEDIA_MOUNTED, and a non-null cw selects
        // the external branch below.
        if (Environment.MEDIA_MOUNTED == android.os.Environment.getExternalStorageState()) {
            cw = context
        }

        val cachePath: String
        if (cw != null) {
            cachePath = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!.path + CHAT_FOLDER_PATH
        } else {
            // Falls back to the app's internal cache directory when external storage is not
            // mounted.
            cachePath = context.cacheDir.path + CHAT_FOLDER_PATH
        }
        val cacheDir = File(cachePath)
        // mkdirs also creates missing parent folders; its boolean result is not checked, so the
        // path is returned even if creation did not succeed.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Logs the resolved path at error level through Timber.
        Timber.e(cachePath)
        return "$cachePath/"
    }

}

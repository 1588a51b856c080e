/*
 * Holds one call member's details along with volume and boolean call flags, which default to 0 and
 * false rather than null.
 */
package app.mobi.getassist.v2.remote.model

import app.mobi.getassist.v2.interactor.model.response.UserSetting

/**
 * Unlike CallingUserRemote, memberId here is a String, so converting between the two needs an
 * explicit parse or toString.
 */
data class CallingUserRemoteRequest(
    val memberName: String? = null,
    var memberProfileImage: String? = null,
    var memberId: String,
    val memberRole: Int? = null,
    var volume: Int = 0,
    var isMuteAudio: Boolean = false,
    var isMuteVideo: Boolean = false,
    var isUserSelf: Boolean = false,

    var isCalling: Boolean = false,

    var userSetting: UserSetting? = null,
    var setting: UserSetting? = null,
    val isOnline: Boolean? = null,

    val inviteState: Int? = null
)

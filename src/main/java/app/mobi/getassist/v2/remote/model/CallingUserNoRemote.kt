/*
 * Remote record of one call member; only memberId lacks a default, and the volume and flag fields
 * default to 0 or false.
 */
package app.mobi.getassist.v2.remote.model

data class CallingUserNoRemote(
    val memberName: String? = null,
    var memberProfileImage: String? = null,
    var memberId: Int,
    var role: String? = null,
    var memberRole: Int? = null,
    var volume: Int = 0,
    var isMuteAudio: Boolean = false,
    var isMuteVideo: Boolean = false,
    var isUserSelf: Boolean = false,
    var isCalling: Boolean = false
)

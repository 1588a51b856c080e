/*
 * Carries one call member's details; only memberId must be given, and every other field defaults
 * to null.
 */
package app.mobi.getassist.v2.remote.model

import app.mobi.getassist.v2.interactor.model.response.UserSetting

data class CallingUserRemote(
    val memberName: String? = null,
    var memberProfileImage: String? = null,
    var memberId: Int,
    var role: String? = null,
    val memberRole: Int? = null,

    var userSetting: UserSetting? = null,
    var setting: UserSetting? = null,
    var inviteState: Int? = null
)

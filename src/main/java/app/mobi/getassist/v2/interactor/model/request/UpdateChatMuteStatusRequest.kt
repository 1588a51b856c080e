/*
 * Pairs a mute flag with group, member and group type values, all nullable.
 */
package app.mobi.getassist.v2.interactor.model.request

data class UpdateChatMuteStatusRequest(
    val isMute: Boolean? = null,
    val groupId: String? = null,
    val memberId: String? = null,
    val groupType: String? = null
)

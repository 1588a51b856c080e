/*
 * Bundles a call's ended flag, status and channel with a member's id, name, role and profile
 * image, all nullable and null by default.
 */
package app.mobi.getassist.v2.interactor.model.request

data class UpdateCallStatusRequest(
    val isCallEnded: Boolean? = null,
    val memberProfileImage: String? = null,
    val callStatus: String? = null,
    val channel: String? = null,
    val memberName: String? = null,
    val memberRole: String? = null,
    val memberId: String? = null
)

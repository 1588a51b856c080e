/*
 * Pairs a member's identity and role with mutable selection, invite and settings state; memberId
 * is the only required value.
 */
package app.mobi.getassist.v2.interactor.model.response

data class MemberUser(
    val memberName: String? = null,
    var memberProfileImage: String? = null,
    var memberId: String,
    var role: String? = null,
    val memberRole: Int? = null,
    var isSelected: Boolean = false,
    var invitedBy: String? = null,
    var inviteState: Int? = null,
    var userSetting: UserSetting? = null
) {
    /**
     * Defaults to -1 and sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    var position: Int = -1
}

/*
 * Describes one member's state in a group, covering role, status flags, dates and invite state, as
 * plain values with no behaviour.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * Every property is nullable and defaults to null, so any subset may be given; only isMute,
 * isDeleted and inviteState can be reassigned.
 */
data class MemberInfo(
    val role: String? = null,
    val blockedDate: Int? = null,
    var isMute: Boolean? = null,
    val isAbused: Boolean? = null,
    val groupId: String? = null,
    val isBlocked: Boolean? = null,
    val memberName: String? = null,
    val joiningDate: Long? = null,
    val isActive: Boolean? = null,
    val leftDate: Int? = null,
    var isDeleted: Boolean? = null,
    val isLeft: Boolean? = null,
    val memberProfileImage: String? = null,
    val roleCode: Int? = null,
    val id: String? = null,
    val abusedDate: Int? = null,
    var inviteState: Int? = null,
    val memberId: String? = null,
    val memberRole: Int? = null
) {
}

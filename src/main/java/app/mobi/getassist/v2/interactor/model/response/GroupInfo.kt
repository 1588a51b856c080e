/*
 * Carries a group's details as a data class of mostly nullable fields, including owner, status,
 * last-message summary and a member role.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * isFriendBlocked defaults to false and isFriendAllowCall is non-null and false; all others
 * default to null, and groupStatus, groupName, groupProfileImage, isDeleted and isFriendAllowCall
 * stay reassignable.
 */
data class GroupInfo(
    val isFriendBlocked: Boolean? = false,
    val groupType: String? = null,
    val groupOwner: String? = null,
    val groupOwnerName: String? = null,
    val groupId: String? = null,
    var groupStatus: Int? = null,
    val updatedDate: Long? = null,
    val isActive: Boolean? = null,
    val activeMemberCount: Int? = null,
    val isSystem: Boolean? = null,
    val groupLastMessageDate: Long? = null,
    val groupLastMessageId: String? = null,
    var groupName: String? = null,
    val createdDate: Long? = null,
    var groupProfileImage: String? = null,
    var isDeleted: Boolean? = null,
    val id: String? = null,
    val groupLastMessage: String? = null,
    val groupPrivacy: Int? = null,
    val memberRole: Int? = null,
    val friendMemberId: String? = null,
    var isFriendAllowCall: Boolean = false
)

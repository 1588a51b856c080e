/*
 * Describes a member to remove, along with friend and group details; every field is optional and
 * nullable.
 */
package app.mobi.getassist.v2.interactor.model.request

data class RemoveMemberRequest(
    val friendName: String? = null,
    val groupType: String? = null,
    val groupName: String? = null,
    val friendId: String? = null,
    val groupId: String? = null,
    val memberId: String? = null,
    val memberProfileImg: String? = null,
    val memberRole: Int? = 0,
    val memberName: String? = null
)

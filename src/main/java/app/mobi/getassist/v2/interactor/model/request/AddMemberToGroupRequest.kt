/*
 * Describes members to add to an existing group.
 */
package app.mobi.getassist.v2.interactor.model.request

/**
 * Same fields as AddGroupRequest minus groupName and groupOwner; memberRole defaults to 0, the
 * rest to null.
 */
data class AddMemberToGroupRequest(val groupType: String? = null,
                           val groupId: String? = null,
                           val memberInfo: List<UserDetails>? = null,
                           val memberProfileImage: String? = null,
                           val adminInfo: UserDetails? = null,
                           val memberId: String? = null,
                           val memberRole: Int?=0,
                           val memberName: String? = null)

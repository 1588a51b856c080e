/*
 * Describes a group to add, with its members and admin.
 */
package app.mobi.getassist.v2.interactor.model.request

/**
 * Every property defaults to null except memberRole, which defaults to 0; all are val, so changing
 * one needs copy().
 */
data class AddGroupRequest(val groupName: String? = null,
                           val groupType: String? = null,
                           val groupId: String? = null,
                           val memberInfo: List<UserDetails>? = null,
                           val memberProfileImage: String? = null,
                           val groupOwner: String? = null,
                           val adminInfo: UserDetails? = null,
                           val memberId: String? = null,
                           val memberRole: Int?=0,
                           val memberName: String? = null)

/*
 * Holds the new and old group names with the group type, group id, member id and profile image,
 * all optional.
 */
package app.mobi.getassist.v2.interactor.model.request

data class UpdateGroupNameRequest(
    val groupName: String? = null,
    val groupType: String? = null,
    val groupNameOld: String? = null,
    val groupId: String? = null,
    val memberId: String? = null,
    val groupProfileImage: String? = null
)

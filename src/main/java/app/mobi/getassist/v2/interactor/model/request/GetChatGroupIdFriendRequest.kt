/*
 * Holds the name, profile image, id and role values for both a member and a friend; every property
 * defaults to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class GetChatGroupIdFriendRequest(
    val friendName: String? = null,
    val friendId: String? = null,
    val memberProfileImage: String? = null,
    val memberName: String? = null,
    val friendProfileImage: String? = null,
    val memberId: String? = null,
    val memberRole: Int? = null,
    val friendMemberRole: Int? = null
)

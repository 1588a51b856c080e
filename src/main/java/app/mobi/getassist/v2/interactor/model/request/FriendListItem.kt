/*
 * One friend entry used in ForwardMessageRequest.friendList; all four properties default to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class FriendListItem(
    val friendName: String? = null,
    val friendId: String? = null,
    val friendMemberRole: Int? = null,
    val friendProfileImage: String? = null
)

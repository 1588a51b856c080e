/*
 * Payload for forwarding messages; each property is optional and defaults to null when omitted.
 */
package app.mobi.getassist.v2.interactor.model.request

data class ForwardMessageRequest(
    val groupList: List<String>? = null,
    val friendList: List<FriendListItem>? = null,
    val userDetails: UserDetails? = null,
    val messageIdList: List<String>? = null
)

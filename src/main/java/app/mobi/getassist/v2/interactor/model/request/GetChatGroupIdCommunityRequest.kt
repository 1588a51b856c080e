/*
 * Pairs a group string with a member string; either may be left null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class GetChatGroupIdCommunityRequest(
    val groupId: String? = null,
    val memberId: String? = null
)

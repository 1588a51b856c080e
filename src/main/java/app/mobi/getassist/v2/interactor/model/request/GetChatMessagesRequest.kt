/*
 * Carries offset, limit, group, member and channel values for fetching chat messages; each
 * defaults to null if omitted.
 */
package app.mobi.getassist.v2.interactor.model.request

data class GetChatMessagesRequest(
    val offset: Int? = null,
    val groupId: String? = null,
    val limit: Int? = null,
    val memberId: String? = null,
    val channel: String? = null
)

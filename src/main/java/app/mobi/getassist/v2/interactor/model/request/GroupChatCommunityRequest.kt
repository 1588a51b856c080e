/*
 * Holds optional friend, user and member ids plus offset and limit paging values, all defaulting
 * to null.
 */
package app.mobi.getassist.v2.interactor.model.request

import androidx.annotation.Keep

@Keep
data class GroupChatCommunityRequest(
    val friendId: String? = null,
    val offset: Int? = null,
    val limit: Int? = null,
    val userId: String? = null,
    val memberId: String? = null





)

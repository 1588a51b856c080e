/*
 * Carries member and group ids, search text, paging values and a list of media type strings.
 */
package app.mobi.getassist.v2.interactor.model.request

import androidx.annotation.Keep

@Keep
data class GroupChatMediaRequest(
    val memberId: String? = null,
    val groupId: String? = null,
    val searchText: String? = null,
    val limit: Int? = 0,
    val offset: Int? = 0,
    var mediaType: List<String>? = null
)

/*
 * Holds group and member ids, search text and offset and limit paging, each nullable and
 * defaulting to null.
 */
package app.mobi.getassist.v2.interactor.model.request

import androidx.annotation.Keep

@Keep
data class MemberListByGroupRequest(
    val searchText: String? = null,
    val offset: Int? = null,
    val groupId: String? = null,
    val limit: Int? = null,
    val memberId: String? = null
)

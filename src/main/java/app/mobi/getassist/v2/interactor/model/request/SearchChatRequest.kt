/*
 * Holds chat search text plus offset and limit for paging results; every field defaults to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class SearchChatRequest(
    val searchText: String? = null,
    val offset: Int? = null,
    val limit: Int? = null,
    val userRole: Int? = null,
    val userId: String? = null
)

/*
 * Offset and limit are non-nullable and default to zero, beside an optional type and user id.
 */
package app.mobi.getassist.v2.interactor.model.request

data class NotificationListRequest(
    val offset: Int = 0,
    val limit: Int = 0,
    val type: String? = null,
    val userId: String? = null

)

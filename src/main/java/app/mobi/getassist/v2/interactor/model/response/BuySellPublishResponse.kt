/*
 * Holds a publish response whose fields are all nullable and default to null.
 */
package app.mobi.getassist.v2.interactor.model.response

data class BuySellPublishResponse(
    val requestorId: Int? = null,
    val _id: String? = null,
    val isNewUser: Boolean? = null,
    val userDetails: User? = null,
)

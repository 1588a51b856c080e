/*
 * Pairs a channel with a member id; both may be null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class CallInfoRequest(
    val channel: String? = null,
    val memberId: String? = null
)

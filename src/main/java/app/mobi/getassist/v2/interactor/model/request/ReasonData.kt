/*
 * Pairs an optional reason text with a numeric code; either may be left null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class ReasonData(
    val reason: String? = null,
    val reasonCode: Int? = null
)

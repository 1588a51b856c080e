/*
 * Bundles a gross amount, both a percentage and a fixed discount field, a discount description, a
 * project log id, a user id and a zip code.
 */
package app.mobi.getassist.v2.interactor.model.request

import androidx.annotation.Keep

@Keep
data class InvoiceCalculateRequest(
    val discountPercentage: Double? = null,
    val projectLogId: String? = null,
    val discountAmount: Double? = null,
    val grossAmount: Double? = null,
    val userZip: String? = null,
    val userId: String? = null,
    val discountDescription: String? = null
)

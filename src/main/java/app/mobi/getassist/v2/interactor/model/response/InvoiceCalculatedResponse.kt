/*
 * Carries invoice figures: a discount, two named taxes each with a percentage and amount, the
 * taxable amount, the grand total and a currency code; every value is nullable and defaults to
 * null.
 */
package app.mobi.getassist.v2.interactor.model.response

data class InvoiceCalculatedResponse(
    val discountPercentage: Double? = null,

    val tax1Name: String? = null,

    val tax1Percentage: Double? = null,

    val taxableAmount: Double? = null,

    val tax2Percentage: Double? = null,

    val grandTotal: Double? = null,

    val tax2Amount: Double? = null,

    val discountAmount: Double? = null,

    val tax1Amount: Double? = null,

    val currencyCode: String? = null,

    val discountDescription: String? = null,

    val tax2Name: String? = null
)

/*
 * Holds one invoice's amounts, tax and discount settings, numbering, item lists and biller and
 * user details as mutable nullable properties. Every property defaults to null, so an instance can
 * be made with no arguments and filled in later.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * Being a data class, equality and copy cover all properties, and copy shares the same item lists
 * rather than duplicating them.
 */
data class InvoiceDetails constructor (
    var taxableAmount: Double? = null,
    var totalItems: Int? = null,
    var expenseItems: ArrayList<InvoiceItem>? = null,
    var grandTotal: Double? = null,
    var tax2Amount: Double? = null,
    var taskItems: ArrayList<InvoiceItem>? = null,
    var discountAmount: Double? = null,
    var grossAmount: Double? = null,
    var projectLogType: String? = null,
    var invoiceDate: String? = null,
    var tax1Amount: Double? = null,
    var invoiceNumberPostfix: Int? = null,
    var invoiceNumberPrefix: String? = null,
    var discountPercentage: Double? = null,
    var tax1Name: String? = null,
    var tax1Percentage: Double? = null,
    var projectLogId: String? = null,
    var tax2Percentage: Double? = null,
    var invoiceNumber: String? = null,
    var billerDetails: BillerDetails? = null,
    var discountDescription: String? = null,
    var currencyCode: String? = null,
    var tax2Name: String? = null,
    var userId: String? = null,
    var userZip: String? = null
)

package app.mobi.getassist.v2.interactor.model.response

/**
 * A task, expense or discount line of an invoice. Every field defaults to null.
 */
data class InvoiceItem(
    var totalAmount: Double? = null,
    var quantity: Double? = null,
    var name: String? = null,
    var desc: String? = null,
    var currency: String? = null,
    var _id: String? = null,
    var isDone: Boolean? = null,
    var ratePerUnit: Double? = null,
    var type: String? = null,
    var viewType: String? = null,
    var unit: String? = null
)

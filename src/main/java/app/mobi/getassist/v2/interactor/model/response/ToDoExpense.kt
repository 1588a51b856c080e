package app.mobi.getassist.v2.interactor.model.response

/**
 * A task or expense of a project log. Every field defaults to null, so header rows are built
 * from type and layout alone.
 */
data class ToDoExpense(
    var totalAmount: Double? = null,
    var quantity: Double? = null,
    var name: String? = null,
    var desc: String? = null,
    var currency: String? = null,
    var _id: String? = null,
    var isDone: Boolean? = null,
    var ratePerUnit: Double? = null,
    var type: String? = null,
    var layout: String? = null,
    var unit: String? = null
) {
    /**
     * The row kind the adapters switch on; it is the layout given at construction ("header").
     */
    val viewType: String?
        get() = layout
}

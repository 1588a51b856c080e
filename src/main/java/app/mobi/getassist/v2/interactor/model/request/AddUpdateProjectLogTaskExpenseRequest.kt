/*
 * Holds an item to add to or update in a project log, with optional numeric quantity, rate per
 * unit and total amount, plus currency and unit.
 */
package app.mobi.getassist.v2.interactor.model.request

data class AddUpdateProjectLogTaskExpenseRequest(
    val totalAmount: Double? = null,
    val quantity: Double? = null,
    val projectLogId: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val currency: String? = null,
    val _id: String? = null,
    val type: String? = null,
    val userId: String? = null,
    val ratePerUnit: Double? = null,
    val unit: String? = null
)

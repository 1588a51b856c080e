package app.mobi.getassist.v2.interactor.model.response

/**
 * Every field is nullable and defaults to null, so any value may be absent. requestorImage is the
 * only field that can be reassigned.
 */
data class ProjectLogDetails(
    val address: String? = null,
    val endDate: String? = null,
    val desc: String? = null,
    val taskList: ArrayList<ToDoExpense>? = null,
    val type: String? = null,
    val title: String? = null,
    val invoiceNumberPostfix: Int?  = null,
    val invoiceNumberPrefix: String? = null,
    val phoneNumber: String? = null,
    val requestId: String? = null,
    val invoiceNumber: String? = null,
    val requestBy: String? = null,
    val currency: String? = null,
    val _id: String? = null,
    var requestorImage: String? = null,
    val expenseList: ArrayList<ToDoExpense>? = null,
    val email: String? = null,
    val startDate: String? = null,
    val requestorRole: String? = null
)

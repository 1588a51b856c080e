package app.mobi.getassist.v2.interactor.model.response

/**
 * A project or request row of getProjectLogsList. Every field defaults to null.
 */
data class ProjectLog(
    val _id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val startDate: String? = null,
    val requestBy: String? = null,
    val invoiceNumber: String? = null,
    val isInvoiceSent: Boolean? = null,
    val invoiceURL: String? = null
)

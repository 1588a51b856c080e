/*
 * Three nullable strings for an invoice lookup, each defaulting to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class GetInvoiceDetailsRequest(
    val projectLogId: String? = null,
    val userZip: String? = null,
    val userId: String? = null
)

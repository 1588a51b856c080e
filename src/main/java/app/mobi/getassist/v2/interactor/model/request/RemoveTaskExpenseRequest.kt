/*
 * Identifies an entry by _id and type within a project log; every field is optional.
 */
package app.mobi.getassist.v2.interactor.model.request

data class RemoveTaskExpenseRequest(
    val projectLogId: String? = null,
    val _id: String? = null,
    val type: String? = null,
    val userId: String? = null
)

/*
 * Holds the details for adding a project log as one immutable value: dates, title, description,
 * location, contact and user fields, each an optional String defaulting to null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class AddProjectLogRequest(
    val endDate: String? = null,
    val zip: String? = null,
    val address: String? = null,
    val phoneNumber: String? = null,
    val desc: String? = null,
    val guid: String? = null,
    val title: String? = null,
    val userId: String? = null,
    val email: String? = null,
    val startDate: String? = null,
    val username: String? = null,
    val userZip: String? = null,
)

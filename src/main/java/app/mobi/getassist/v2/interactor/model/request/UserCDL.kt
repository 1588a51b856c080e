/*
 * Holds userId, username, first and last names, email, companyname and usertype, each nullable and
 * null by default.
 */
package app.mobi.getassist.v2.interactor.model.request

data class UserCDL(
    val companyname: String? = null,
    val email: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val userId: String? = null,
    val username: String? = null,
    val usertype: String? = null
)

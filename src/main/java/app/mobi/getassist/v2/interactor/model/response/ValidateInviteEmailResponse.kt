/*
 * Holds the result of checking an invite email; every field is nullable and defaults to null.
 */
package app.mobi.getassist.v2.interactor.model.response

data class ValidateInviteEmailResponse(
    val wrongEmail : String? = null,
    val alertMessage : String? = null,
    val userType : String?= null,
    val memberEmail : String? = null
)

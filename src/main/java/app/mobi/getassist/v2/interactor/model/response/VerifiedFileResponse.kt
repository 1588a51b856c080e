/*
 * Pairs a password with a signed URL; both are nullable and default to null.
 */
package app.mobi.getassist.v2.interactor.model.response

data class VerifiedFileResponse(
    val password : String? = null,
    val signedUrl : String? = null,
)

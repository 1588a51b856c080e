/*
 * Carries a file password with user and file ids, all optional.
 */
package app.mobi.getassist.v2.interactor.model.request

data class VerifyFilePasswordRequest(
    val filePassword: String? = null,
    val userId: Int? = null,
    val fileId: String? = null
)

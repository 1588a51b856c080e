/*
 * Carries one document entry of a file listing, with every field nullable and defaulting to null.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * Only has_password is non-null, and it defaults to false when not supplied.
 */
data class DocumentFileBox(
    val fileName: String? = null,
    val postDesc: String? = null,
    val postId: String? = null,
    val url: String? = null,
    val createdAt: String? = null,
    val createdBy: Int? = null,
    val fileSize: String? = null,
    val objectModel: String? = null,
    val guid: String? = null,
    val postTitle: String? = null,
    val viewCount: Int? = null,
    val fileType: String? = null,
    val fileId: Int? = null,
    val has_password: Boolean=false
)

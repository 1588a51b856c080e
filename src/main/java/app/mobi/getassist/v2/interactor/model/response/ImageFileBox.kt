/*
 * Holds one file or post record from a response, with its name, size, type, link and view count;
 * every field is nullable and defaults to null, so absent values stay null.
 */
package app.mobi.getassist.v2.interactor.model.response

data class ImageFileBox(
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
    val fileId: Int? = null
)

/*
 * Describes one video file with its post title, description, view count and identifiers. Every
 * field is nullable and defaults to null, so a partly filled record still constructs.
 */
package app.mobi.getassist.v2.interactor.model.response

data class VideoFileBox(
    val fileName : String? = null,
    val postDesc : String? = null,
    val postId : String? = null,
    val url : String? = null,
    val createdAt : String? = null,
    val videoUrl : String? = null,
    val createdBy : Int? = null,
    val fileSize : String? = null,
    val objectModel : String? = null,
    val guid : String? = null,
    val postTitle : String? = null,
    val viewCount : Int? = null,
    val fileType : String? = null,
    val fileId : Int? = null
)

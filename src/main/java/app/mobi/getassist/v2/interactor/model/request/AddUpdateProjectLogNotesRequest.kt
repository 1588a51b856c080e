/*
 * Holds a project log note to add or update, with attachments to add and remove.
 */
package app.mobi.getassist.v2.interactor.model.request

/**
 * isUpdate alone has no default, so every caller must pass it.
 */
data class AddUpdateProjectLogNotesRequest(
    val _id: String? = null,
    val userId: String? = null,
    val projectLogId: String? = null,
    val desc: String? = null,
    val attachment: List<AttachmentItem>? = null,
    val deleteAttachment: List<AttachmentItem>?=null,
    val isUpdate: Boolean,
)

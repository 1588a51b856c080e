/*
 * Carries a post's title, description, details and requestor, with attachments to add and
 * attachments to delete held in separate nullable lists.
 */
package app.mobi.getassist.v2.interactor.model.request

data class BuySellPostRequest(
    var attachment: List<AttachmentItem>? = null,
    var deleteAttachment: List<AttachmentItem>? = null,
    var timezone: String? = null,
    var description: String? = null,
    var details: AdDetails? = null,
    var _id: String? = null,
    var postAction: Int? = null,
    var title: String? = null,
    var requestorId: Int? = null
)

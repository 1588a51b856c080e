/*
 * Holds the fields of one chat message. Every property has a default, so an instance can be built
 * from any subset of values.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * The var properties, such as isDeleted, isSelected, attachment and colorHex, can be changed in
 * place after creation. The data class equality and copy cover all the properties.
 */
data class ChatMessage(
    val _id: String? = null,
    val groupId: String? = null,
    val memberId: String? = null,
    val messageTypeCode: Int? = null,
    val memberName: String? = null,
    val memberProfileImage: String? = null,
    val memberRole: Int? = null,
    val message: String? = null,
    var messageType: String? = null,
    val messageStatus: String? = null,
    val messageStatusCode: Int? = null,
    val isMarkedAbuse: Boolean? = null,
    var isDeleted:Boolean=false,
    var isSelected:Boolean=false,
    val statusUpdateDate: Int? = null,
    val updatedDate: Long? = null,
    val createdDate: Long? = null,
    var attachment:List<AttachmentItem>?=null,
    var groupType:String?=null,
    var colorHex:String?=null,
    val messageObj: MessageObj? = null
)

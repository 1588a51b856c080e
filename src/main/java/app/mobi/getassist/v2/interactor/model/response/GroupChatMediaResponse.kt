/*
 * Carries one group chat media entry with all-nullable fields, of which only imageUrl can be
 * reassigned.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * Omitting duration yields 0, not null, while every other omitted field is null.
 */
data class GroupChatMediaResponse(
        val ext:String? = null,
        val duration:Long? = 0,
        val fileName:String? = null,
        val createdDate:Long? = null,
        val size:Int? = null,
        val groupId:String? = null,
        val guid:String? = null,
        val id:String? = null,
        val type:String? = null,
        val url:String? = null,
        var imageUrl:String? = null
)

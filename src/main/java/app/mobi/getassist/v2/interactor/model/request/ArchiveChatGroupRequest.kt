/*
 * Sets a chat group's archive flag for a member; every field is optional.
 */
package app.mobi.getassist.v2.interactor.model.request

data class ArchiveChatGroupRequest(
    val groupType: String? = null,
    val isArchive: Boolean? = null,
    val groupId: String? = null,
    val memberId: String? = null,
)

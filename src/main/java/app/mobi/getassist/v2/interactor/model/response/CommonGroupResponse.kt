/*
 * Holds a group's name, image, ids and count, each nullable and null by default.
 */
package app.mobi.getassist.v2.interactor.model.response

data class CommonGroupResponse(
    val groupName: String? = null,
    val groupProfileImage: String? = null,
    val groupId: String? = null,
    val count: Int? = null,
    val id: String? = null
)

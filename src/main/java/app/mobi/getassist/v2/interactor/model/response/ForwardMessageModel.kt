/*
 * Holds one entry that can be picked as a target when forwarding a message.
 */
package app.mobi.getassist.v2.interactor.model.response

/**
 * Every field is read-only and nullable except selected, which defaults to false and can be
 * toggled on the instance.
 */
data class ForwardMessageModel(

    val _id: String? = null,
    val communityId: String? = null,
    val name: String? = null,
    val role: Int? = null,
    val groupPrivacy: Int? = null,
    val imageUrl: String? = null,
    val groupType: String? = null,
    val friendId: String? = null,
    val headerTitle: String? = null,
    val viewType: String? = null,
    val classType: String? = null,
    var selected: Boolean = false

    )

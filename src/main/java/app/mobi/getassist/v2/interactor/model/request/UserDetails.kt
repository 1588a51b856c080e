/*
 * Member profile fields, all nullable and defaulting to null; only invitedBy stays mutable.
 */
package app.mobi.getassist.v2.interactor.model.request

data class UserDetails(
    val memberProfileImage: String? = null,
    val memberName: String? = null,
    val memberRole: Int? = null,
    val memberId: String? = null,
    var invitedBy: String? = null
)

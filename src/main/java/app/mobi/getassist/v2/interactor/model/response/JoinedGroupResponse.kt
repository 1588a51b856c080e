package app.mobi.getassist.v2.interactor.model.response

/**
 * The joinGroupSuccess socket payload. online and lastSeen are updated later from the friend's
 * presence events.
 */
data class JoinedGroupResponse(
    val groupInfo: GroupInfo? = null,
    val memberInfo: MemberInfo? = null,
    var online: Boolean? = null,
    var lastSeen: Long? = null
)

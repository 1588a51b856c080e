/*
 * Carries a request id with reasons, invitees, comment, source and user guid; every field may be
 * null.
 */
package app.mobi.getassist.v2.interactor.model.request

data class CloseRequestDataModel(
    val reasonData: List<ReasonData>? = null,
    val requestId: Int? = null,
    val inviteeData: List<String>? = null,
    val comment: String? = null,
    val source: String? = null,
    val userGuid: String? = null
)

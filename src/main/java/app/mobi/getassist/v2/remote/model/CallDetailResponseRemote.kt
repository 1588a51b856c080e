/*
 * Holds the remote call-detail payload that CallDetailResponseMapper converts; every field is
 * nullable and defaults to null.
 */
package app.mobi.getassist.v2.remote.model

data class CallDetailResponseRemote(
    var groupInfo: CallGroupInfoRemote? = null,
    val callInfo: ArrayList<CallingUserNoRemote>? = null,
    val callType: String? = null,
    val callCategory: String? = null,
    val token: String? = null,
    val channel: String? = null,
    var createdBy: String? = null
)

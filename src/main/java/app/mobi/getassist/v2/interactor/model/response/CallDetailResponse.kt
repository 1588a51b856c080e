/*
 * Holds call details: group info, participant list, call type and category, plus token and channel
 * strings. Every field defaults to null.
 */
package app.mobi.getassist.v2.interactor.model.response

import app.mobi.getassist.v2.models.CallGroupInfo

import java.util.ArrayList

data class CallDetailResponse(
    var groupInfo: CallGroupInfo? = null,
    val callInfo: ArrayList<CallingUser>? = null,
    val callType: String? = null,
    val callCategory: String? = null,

    val token: String? = null,
    val channel: String? = null,
    var createdBy: String? = null,
)

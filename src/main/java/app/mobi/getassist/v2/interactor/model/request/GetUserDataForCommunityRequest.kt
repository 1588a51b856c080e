/*
 * Unlike the other requests, both properties are required, and @SerializedName pins their Gson
 * JSON keys.
 */
package app.mobi.getassist.v2.interactor.model.request

import com.google.gson.annotations.SerializedName

data class GetUserDataForCommunityRequest(
    @SerializedName("userId") val userId: Int,
    @SerializedName("communityId") val communityId: String
)

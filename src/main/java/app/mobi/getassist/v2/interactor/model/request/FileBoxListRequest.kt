package app.mobi.getassist.v2.interactor.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only offset, limit and fileType are mutable; the rest stay fixed once built.
 */
data class FileBoxListRequest(
    val filterOrder: String? = null,
    var offset: Int? = null,
    var limit: Int? = null,
    val filterText: String? = null,
    val event: String? = null,
    val communityId: Int? = null,
    @SerializedName("filterType") var fileType: String? = null,
    val userId: Int? = null,
    val device: String? = null,
    val entityType: String? = null,
    val entityId: Int? = null,
    val platform: String? = null
)

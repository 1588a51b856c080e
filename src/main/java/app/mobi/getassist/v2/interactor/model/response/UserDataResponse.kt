/*
 * Holds one community record as Gson builds it from a JSON response, with each property's
 * SerializedName fixing the JSON key it is read from. Because of this, a Kotlin property can be
 * renamed without changing the mapping, but editing a key string changes which JSON field fills
 * it; for example, createdBy is filled from the snake_case key created_by. The counts, such as
 * membersCount and imageCount, arrive as strings, so callers must parse them before doing
 * arithmetic.
 */
package app.mobi.getassist.v2.interactor.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Any key missing from the JSON leaves its property at that default: null for every field except
 * isCrossUser, which stays false.
 */
data class UserDataResponse(
    @SerializedName("communityId")
    var communityId: String? = null,
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("isArchive")
    var isArchive: Boolean? = null,
    @SerializedName("isChatActive")
    var isChatActive: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("privacy")
    var privacy: String? = null,
    @SerializedName("privacyName")
    var privacyName: String? = null,
    @SerializedName("created_by")
    var createdBy: String? = null,
    @SerializedName("communityDescription")
    var communityDescription: String? = null,
    @SerializedName("tags")
    var tags: String? = null,
    @SerializedName("zipCode")
    var zipCode: String? = null,
    @SerializedName("membersCount")
    var membersCount: String? = null,
    @SerializedName("discussionCount")
    var discussionCount: String? = null,
    @SerializedName("whatsNewCount")
    var whatsNewCount: String? = null,
    @SerializedName("bulletinBoardCount")
    var bulletinBoardCount: String? = null,
    @SerializedName("blogPostCount")
    var blogPostCount: String? = null,
    @SerializedName("imageCount")
    var imageCount: String? = null,
    @SerializedName("fileCount")
    var fileCount: String? = null,
    @SerializedName("activityCount")
    var activityCount: String? = null,
    @SerializedName("communityOwnerName")
    var communityOwnerName: String? = null,
    @SerializedName("communityImage")
    var communityImage: String? = null,
    @SerializedName("isCommunityMember")
    var isCommunityMember: Boolean? = null,
    @SerializedName("isCommunityOwner")
    var isCommunityOwner: Boolean? = null,
    @SerializedName("isCommunityUserBlocked")
    var isCommunityUserBlocked: Boolean? = null,
    @SerializedName("isCommunityIsFollow")
    var isCommunityIsFollow: Boolean? = null,
    @SerializedName("isOwner")
    var isOwner: Boolean? = null,
    @SerializedName("isMember")
    var isMember: Boolean? = null,
    @SerializedName("communityOwnerImage")
    var communityOwnerImage: String? = null,
    @SerializedName("communityOwnerUserRole")
    var communityOwnerUserRole: String? = null,
    @SerializedName("isCrossUser")
    var isCrossUser: Boolean = false,
    @SerializedName("communityType")
    var communityType: String? = null,
    @SerializedName("crossUserErrorMessage")
    var crossUserErrorMessage: String? = null,
    @SerializedName("isInvited")
    var isInvited: Boolean? = null
)

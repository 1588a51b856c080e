/*
 * Holds one community entry read from JSON, with each property bound to its key by an explicit
 * JsonProperty name.
 */
package app.mobi.getassist.v2.interactor.model.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every value, privacy included, is kept as a nullable String. Only isArchive is var, so it can be
 * changed after reading.
 */
data class GroupAllCommunity(
    @JsonProperty("isArchive")var isArchive: String? = null,
    @JsonProperty("communityImage")val communityImage: String? = null,
    @JsonProperty("name")val name: String? = null,
    @JsonProperty("guid")val guid: String? = null,
    @JsonProperty("privacy")val privacy: String? = null,
    @JsonProperty("privacyName")val privacyName: String? = null,
    @JsonProperty("communityId")val communityId: String? = null
)

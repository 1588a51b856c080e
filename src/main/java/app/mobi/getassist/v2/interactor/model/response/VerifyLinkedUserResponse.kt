package app.mobi.getassist.v2.interactor.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answer of verifyIsLinkedUser (Jackson): whether the account is linked, and its token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VerifyLinkedUserResponse(
    @set:JsonProperty("isLinked")
    var isIsLinked: Boolean = false,
    var token: String? = null
)

package app.mobi.getassist.v2.interactor.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A linked account of getSwitchUserList / addSwitchUser (Jackson). Unknown JSON fields are
 * skipped; every field defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SwitchUserModel(
    var userId: Int? = null,
    var username: String? = null,
    var email: String? = null,
    var profileImage: String? = null,
    var role: Int? = null,
    var token: String? = null
)

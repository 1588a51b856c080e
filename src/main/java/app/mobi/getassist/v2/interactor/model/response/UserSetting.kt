package app.mobi.getassist.v2.interactor.model.response

/**
 * Chat settings of a user. isAllowCall starts false, the others null.
 */
data class UserSetting(
    var isGloballySearchable: Boolean? = null,
    var isAllowNotification: Boolean? = null,
    var isAllowCall: Boolean = false
)

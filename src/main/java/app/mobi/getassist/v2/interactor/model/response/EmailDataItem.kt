/*
 * Holds an email with an exist flag, friend details and a message, where every field is nullable
 * and defaults to null.
 */
package app.mobi.getassist.v2.interactor.model.response

data class EmailDataItem(
    val exist: Boolean? = null, val friendName: String? = null,
    val friendId: String? = null,
    val friendMemberRole: Int? = null,
    val friendProfileImage: String? = null,
    val email: String? = null,
    val isGloballySearchable: Int? = null,
    val message: String? = null
)

/*
 * Pairs optional member info with an optional list of email entries.
 */
package app.mobi.getassist.v2.interactor.model.response

data class InviteChatDataModel(
    val memberInfo: MemberInfo? = null,
    val emailData: List<EmailDataItem>? = null
)

/*
 * Holds an alert message, two ids and invalid emails, each optional.
 */
package app.mobi.getassist.v2.interactor.model.response

data class CreateEventResponse(
    val alertMessage: String?=null,
    val discussionId: String?=null,
    val invalidEmails: List<String>?=null,
    val communityId: String?=null
)

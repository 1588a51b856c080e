/*
 * Pairs a message text with a memberId, both required, non-null and immutable.
 */
package app.mobi.getassist.v2.interactor.model.response

data class MessageObj(
    val message: String,
    val memberId: String
)

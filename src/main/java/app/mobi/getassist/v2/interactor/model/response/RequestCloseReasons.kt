/*
 * Describes one close reason, with a mutable selected flag that starts false.
 */
package app.mobi.getassist.v2.interactor.model.response

data class RequestCloseReasons(
    val reason: String? = null,
    val reasonId: Int? = null,
    val reasonCode: Int? = null,
    var selected :Boolean = false
)

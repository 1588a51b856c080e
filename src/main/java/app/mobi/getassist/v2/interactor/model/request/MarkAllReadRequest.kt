/*
 * Pairs a type string with a user id; both default to null.
 */
package app.mobi.getassist.v2.interactor.model.request

import androidx.annotation.Keep

@Keep
data class MarkAllReadRequest(
     val type: String? = null,
     val userId: String? = null

)

/*
 * Mutable holder of per-member audio flags; every field has a default.
 */
package app.mobi.getassist.v2.models

data class AudioState(
    var isMuted: Boolean = false,
    var memberId: Int? = null,
    var isRemoved: Boolean = false,
    var isCalling: Boolean = false
)

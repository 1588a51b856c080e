/*
 * Holds a uid and a channel; reset() sets the channel to null and the uid to 0.
 */
package app.mobi.getassist.v2.models

class EngineConfig {
    var uid: Int? = null
    var mChannel: String? = null

    fun reset() {
        mChannel = null
        uid = 0
    }
}

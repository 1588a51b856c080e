/*
 * Holds the current channel name, and reset() sets it back to null.
 */
package app.mobi.getassist.v2.models

class CurrentUserSettings {
    var mChannelName: String? = null

    fun reset() {
        mChannelName = null
    }
}

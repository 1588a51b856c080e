/*
 * Forwards each emitted search string to the fragment's UI thread for display.
 */
package app.mobi.getassist.v2.ui.chat

import io.reactivex.functions.Consumer

internal class AutocompleteResponseConsumer(
        val fragment: FriendsInviteFragment
) : Consumer<String> {

    override fun accept(s: String) {
        // The string is dropped if the fragment has no activity.
        fragment.activity?.runOnUiThread(AutocompleteResponseRunnable(this, s))
    }
}

/*
 * Applies one search string to the friend-invite views, running on the UI thread because it
 * changes views; the string's length decides which list is shown.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible

internal class AutocompleteResponseRunnable(
        private val consumer: AutocompleteResponseConsumer,
        private val text: String
) : Runnable {

    override fun run() {
        val fragment = consumer.fragment

        if (text.isNotEmpty()) {
            fragment.bindView?.searchEditText?.error = null
            fragment.bindView?.clearSearchButton?.visible()
        }

        // Non-empty text shorter than MIN_LENGTH_TO_START matches neither branch and leaves the
        // lists as they are.
        if (text.length >= fragment.MIN_LENGTH_TO_START) {
            fragment.bindView?.progressBar?.visible()
            fragment.bindView?.defaultRecyclerView?.gone()
            fragment.bindView?.filteredRecyclerView?.visible()

        } else if (text.isEmpty()) {

            fragment.bindView?.progressBar?.gone()
            fragment.monitorSelectedList()
            fragment.bindView?.inviteButton?.gone()
            fragment.bindView?.oopsErrorMessage?.gone()

            // A null or empty default list shows the empty view instead of the list.
            if (fragment.defaultUserList.isNullOrEmpty()) {
                fragment.bindView?.viewEmpty?.visible()
                fragment.bindView?.defaultRecyclerView?.gone()
            } else {
                fragment.bindView?.viewEmpty?.gone()
                fragment.bindView?.defaultRecyclerView?.visible()

                // Points the adapter back at the default list before the redraw.
                fragment.friendsCallingAdapter.originalList = fragment.defaultUserList
                fragment.friendsCallingAdapter.notifyDataSetChanged()
            }
        }
    }
}

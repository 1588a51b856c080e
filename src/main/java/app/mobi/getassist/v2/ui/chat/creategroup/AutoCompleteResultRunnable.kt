/*
 * Updates CreateGroupActivity's search screen for one query text on the UI thread, reaching views
 * and adapters through the consumer's activity.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible

internal class AutoCompleteResultRunnable(
    private val consumer: AutoCompleteResultConsumer,
    private val text: String,
) : Runnable {

    override fun run() {
        val activity = consumer.activity

        // Any non-empty text, even one or two characters, clears an earlier field error and shows
        // the clear button; such short texts change nothing else.
        if (text.isNotEmpty()) {
            activity.bindView?.searchEditText?.error = null
            activity.bindView?.clearSearchButton?.visible()
        }

        // a search starts from three characters; an empty query restores the default list
        if (text.length >= 3) {
            activity.bindView?.defaultRecyclerView?.gone()
            activity.bindView?.progressBar?.visible()
        } else if (text.isEmpty()) {
            activity.bindView?.progressBar?.gone()
            activity.bindView?.viewEmpty?.gone()
            activity.bindView?.clearSearchButton?.gone()
            // The filtered list and its divider stay visible only while selectedFriendsAdapter has
            // items.
            if(activity.selectedFriendsAdapter.itemCount == 0) {
                activity.bindView?.filteredRecyclerView?.gone()
                activity.bindView?.filterRecyclerDivider?.invisible()
            } else{
                activity.bindView?.filteredRecyclerView?.visible()
                activity.bindView?.filterRecyclerDivider?.visible()
            }
            activity.bindView?.addToGroupNonRegisterButton?.gone()

            activity.bindView?.noResultMessage?.gone()
            activity.bindView?.defaultRecyclerView?.visible()
            // Puts the default users back into friendsCallingAdapter and redraws it in full.
            activity.friendsCallingAdapter.originalList = activity.defaultUserList
            activity.friendsCallingAdapter.notifyDataSetChanged()
        }


    }
}

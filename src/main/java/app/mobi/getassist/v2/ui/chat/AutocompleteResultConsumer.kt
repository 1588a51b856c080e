/*
 * Resets the search-related views for each settled search text before the search function runs. A
 * non-empty query clears the field error, shows the clear button and hides the active list. An
 * empty one restores the active list and hides every result section.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import io.reactivex.functions.Consumer

internal class AutocompleteResultConsumer(private val activity: ActiveChatListingActivity) : Consumer<String> {

    override fun accept(s: String) {
        // The pipeline already runs on the main thread, where runOnUiThread executes at once, so
        // these changes land before the search starts.
        activity.runOnUiThread {
            activity.bindView?.noResultMessage?.gone()
            activity.bindView?.addToGroupNonRegisterButton?.gone()
            if (s.isNotEmpty()) {
                activity.bindView?.searchEditText?.error = null
                activity.bindView?.clearSearchButton?.visible()
                activity.bindView?.activeChatRecyclerView?.gone()
            } else {
                activity.bindView?.activeChatRecyclerView?.visible()
                activity.bindView?.friendsHeader?.gone()
                activity.bindView?.friendsRecyclerView?.gone()
                activity.bindView?.communityHeader?.gone()
                activity.bindView?.communityRecyclerView?.gone()
                activity.bindView?.recentRecyclerView?.gone()
                activity.bindView?.recentHeader?.gone()
                activity.bindView?.searchEditText?.error = null
            }
        }
    }
}

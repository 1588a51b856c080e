package app.mobi.getassist.v2.ui.chat.communitydetails

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.chat.communitydetails.adapter.CommunityMemberAdapter
import io.reactivex.functions.Consumer

class AutoCompleteDoOnNext(val activity: ChatCommunityDetailActivity) :
    Consumer<String> {
    /**
     * Only an empty query does anything here; non-empty text is left to the search step. A null
     * value throws at the !! check.
     */
    override fun accept(it: String?) {
        activity.runOnUiThread {
            if (it!!.isEmpty()) {
                // A cleared query restores the full loaded member list, or shows the empty view
                // when nothing was loaded.
                if (activity.originalArray.isNotEmpty()) {
                    activity.getBindView()
                        ?.groupChatMainContent?.groupChatContentMemberRecycler?.visible()
                    activity.getBindView()?.groupChatMainContent?.memberEmptyView?.gone()
                    val adapter =
                        activity.getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter as CommunityMemberAdapter
                    adapter.setFilterList(activity.originalArray)
                } else {
                    activity.getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
                    activity.getBindView()?.groupChatMainContent?.memberEmptyView?.visible()
                    activity.getBindView()?.groupChatMainContent?.memberEmptyView?.setEmptyMessage("No result found")
                }

            }
        }

    }
}

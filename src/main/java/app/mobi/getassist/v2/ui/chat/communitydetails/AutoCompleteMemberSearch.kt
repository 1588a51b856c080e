/*
 * Maps each search query to a stream of member lists for the community detail screen. Queries of
 * one or two characters narrow the adapter's current list on the main thread and emit nothing.
 * Queries of three or more clear that local filter and return the member lookup from the
 * activity's view model, built from the query, groupId and limit. Empty queries also emit nothing.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.ui.chat.communitydetails.adapter.CommunityMemberAdapter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Short queries filter the loaded members locally; longer ones ask the server.
class AutoCompleteMemberSearch :
    Function<String, ObservableSource<out ArrayList<MemberUser>>> {
    /**
     * Set only through instance(); an object built any other way throws on its first apply.
     */
    private lateinit var activity: ChatCommunityDetailActivity
    override fun apply(it: String): ObservableSource<out ArrayList<MemberUser>> {
        return if (it!!.isNotEmpty()) {
            // For example, "ab" (length 2) is filtered locally, while "abc" (length 3) starts a
            // lookup.
            if (it.length < 3) {
                activity. runOnUiThread {
                    if (it.isNotEmpty()) {
                        val adapter =
                            activity.getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter as CommunityMemberAdapter
                        adapter.filter.filter(it)
                    } else {
                        activity.getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
                    }
                }
                // An empty observable completes without a value, so nothing downstream gets a list
                // for short queries.
                Observable.empty()
            } else {
                activity.runOnUiThread {
                    val adapter =
                        activity.getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter as CommunityMemberAdapter
                    // Resets any local filter left by an earlier short query.
                    adapter.filter.filter("")
                }
                activity.chatDetailViewModel.getMemberListByGroupCase.execute(
                    MemberListByGroupRequest(
                        it,
                        0,
                        activity.groupId,
                        activity.limit,
                        ""
                    )
                )
            }
        } else {
            Observable.empty()
        }
    }

    companion object {
        fun instance(activity: ChatCommunityDetailActivity): AutoCompleteMemberSearch {
            return AutoCompleteMemberSearch().apply {
                this.activity = activity
            }
        }
    }
}

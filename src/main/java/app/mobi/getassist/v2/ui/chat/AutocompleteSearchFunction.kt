/*
 * Turns each settled search text into the remote search to run, and filters recent chats locally
 * along the way. Any non-empty text filters the recent adapter, while only text of three or more
 * characters builds a SearchChatRequest for the view model's search case.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.interactor.model.request.SearchChatRequest
import app.mobi.getassist.v2.interactor.model.response.SearchChatResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class AutocompleteSearchFunction(private val activity: ActiveChatListingActivity)
    : Function<String, ObservableSource<out SearchChatResponse>> {

    override fun apply(it: String): ObservableSource<out SearchChatResponse> {
        activity.runOnUiThread(Runnable {
            if (it.isNotEmpty()) {
                (activity.bindView?.recentRecyclerView?.adapter as ActiveChatListingAdapter).filter.filter(it)
            } else {
                activity.bindView?.recentRecyclerView?.gone()
                activity.bindView?.recentHeader?.gone()
            }
        })

        // Remote search starts only from three characters on
        return if (it.isEmpty() || it.length < 3) Observable.empty() else {
            // Example: "al" returns Observable.empty() and only filters recent chats, while "ali"
            // also sends a request carrying the user's role and id.
            val request = SearchChatRequest(it, 0, 5, activity.loggedUser?.role, activity.loggedUser?.userId)
            activity.chatViewModel.searchChatCase.execute(request)
        }
    }
}

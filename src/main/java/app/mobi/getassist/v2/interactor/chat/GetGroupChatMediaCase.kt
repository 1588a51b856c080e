/*
 * Exposes ChatRepository's group chat media list for a GroupChatMediaRequest as an
 * ObservableUseCase, so callers receive an Observable of lists rather than a single value.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.ObservableUseCase
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse

import io.reactivex.Observable

import java.util.ArrayList

class GetGroupChatMediaCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : ObservableUseCase<ArrayList<GroupChatMediaResponse>, GroupChatMediaRequest>(threadExecutor, postExecutionThread) {
    /**
     * The Observable returned is the repository's own, so how many lists it emits and when it
     * completes are decided there, not here.
     */
    override fun buildUseCaseObservable(params: GroupChatMediaRequest?): Observable<ArrayList<GroupChatMediaResponse>> {
        // A null request becomes Observable.error with an IllegalArgumentException.
        if (params == null) return Observable.error(IllegalArgumentException())
        return repository.getGroupChatMediaList(params)
    }
}

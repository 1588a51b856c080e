/*
 * Runs a chat search by giving a SearchChatRequest to ChatRepository.searchChat and exposing the
 * resulting SearchChatResponse stream through an ObservableUseCase.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.ObservableUseCase
import app.mobi.getassist.v2.interactor.model.request.SearchChatRequest
import app.mobi.getassist.v2.interactor.model.response.SearchChatResponse

import io.reactivex.Observable

class SearchChatCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : ObservableUseCase<SearchChatResponse, SearchChatRequest>(threadExecutor, postExecutionThread) {
    /**
     * Unlike the list cases, each emission is one SearchChatResponse rather than an ArrayList, and
     * how often the stream emits is set by what the repository returns.
     */
    override fun buildUseCaseObservable(params: SearchChatRequest?): Observable<SearchChatResponse> {
        // A null request yields Observable.error with an IllegalArgumentException.
        if (params == null) return Observable.error(IllegalArgumentException())
        return repository.searchChat(params)
    }
}

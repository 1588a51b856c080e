/*
 * Fetches call details for a GetChatMessagesRequest through ChatRepository.getCallDetails and
 * returns a CallDetailResponse. Unlike the open use cases beside it, this class is final, so it
 * cannot be subclassed.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.response.CallDetailResponse

import io.reactivex.Single

class CallDetailsCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
        SingleUseCase<CallDetailResponse, GetChatMessagesRequest>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: GetChatMessagesRequest?): Single<CallDetailResponse> {
        // Null yields an IllegalArgumentException error Single instead of a repository call.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getCallDetails(params)
    }
}

/*
 * Turns a GetChatMessagesRequest into a Single that yields the chat's message list from
 * ChatRepository, and the two executor arguments go unchanged to the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.response.ChatMessage

import io.reactivex.Single

import java.util.ArrayList

open class GetChatMessageListCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<ArrayList<ChatMessage>, GetChatMessagesRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: GetChatMessagesRequest?): Single<ArrayList<ChatMessage>> {
        // A null request gives a failed Single holding an IllegalArgumentException with no message
        // instead of throwing, so the failure reaches the subscriber's error handler and the
        // repository is not called.
        if (params == null) {
            return Single.error(IllegalArgumentException())
        }
        return repository.getChatMessageList(params)
    }
}

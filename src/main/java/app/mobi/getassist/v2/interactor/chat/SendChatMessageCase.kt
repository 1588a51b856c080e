/*
 * The ChatMessage given as params goes to ChatRepository.sendChatMessage, whose Single yields a
 * ChatMessage back to the subscriber.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.ChatMessage

import io.reactivex.Single

open class SendChatMessageCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<ChatMessage, ChatMessage>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: ChatMessage?): Single<ChatMessage> {
        // Sending null is rejected with an error Single holding IllegalArgumentException, so
        // nothing reaches the repository.
        if (params == null) {
            return Single.error(IllegalArgumentException())
        }
        return repository.sendChatMessage(params)
    }
}

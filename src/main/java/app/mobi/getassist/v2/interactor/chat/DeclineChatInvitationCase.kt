/*
 * Mirrors AcceptChatInvitationCase, with the same UpdateChatMuteStatusRequest input and String
 * output, but the request goes to ChatRepository.declineChatInvitation.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest

import io.reactivex.Single

open class DeclineChatInvitationCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                    postExecutionThread: PostExecutionThread) :

        SingleUseCase<String, UpdateChatMuteStatusRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: UpdateChatMuteStatusRequest?): Single<String> {
        // A null request produces an IllegalArgumentException error Single before any repository
        // call.
        params ?: return Single.error(IllegalArgumentException())

        return repository.declineChatInvitation(params)
    }

}

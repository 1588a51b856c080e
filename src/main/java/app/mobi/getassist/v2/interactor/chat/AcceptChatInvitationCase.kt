/*
 * Wraps ChatRepository.acceptChatInvitation as a SingleUseCase that takes an
 * UpdateChatMuteStatusRequest and emits the String the repository returns, with no mapping in
 * between.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest

import io.reactivex.Single

open class AcceptChatInvitationCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                      postExecutionThread: PostExecutionThread) :

        SingleUseCase<String, UpdateChatMuteStatusRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: UpdateChatMuteStatusRequest?): Single<String> {
        // A null request ends as an error Single carrying IllegalArgumentException, so subscribers
        // get onError and the repository is never called.
        params ?: return Single.error(IllegalArgumentException())

        return repository.acceptChatInvitation(params)
    }

}

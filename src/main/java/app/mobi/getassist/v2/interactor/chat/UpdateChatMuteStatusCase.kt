/*
 * Hands an UpdateChatMuteStatusRequest to ChatRepository.updateChatMuteStatus and returns its
 * String result as a Single.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest

import io.reactivex.Single

// todo change "String" to "Boolean"
open class UpdateChatMuteStatusCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, UpdateChatMuteStatusRequest>(threadExecutor, postExecutionThread) {
    /**
     * The executors passed to the constructor are only handed to the SingleUseCase base, and this
     * method just builds the Single.
     */
    public override fun buildUseCaseObservable(params: UpdateChatMuteStatusRequest?): Single<String> {
        // Null params fail with an IllegalArgumentException.
        if (params == null) {
            return Single.error(IllegalArgumentException())
        }
        return repository.updateChatMuteStatus(params)
    }
}

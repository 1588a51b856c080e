/*
 * Calls ChatRepository.updateChatGroupImage and returns its String result as a Single, with the
 * executors handed on to the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UpdateGroupNameRequest

import io.reactivex.Single

// todo change "String" to "Boolean"
open class UpdateChatGroupImageCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, UpdateGroupNameRequest>(threadExecutor, postExecutionThread) {
    /**
     * Takes UpdateGroupNameRequest, the same type UpdateChatGroupNameCase uses, so changing that
     * type affects both cases.
     */
    public override fun buildUseCaseObservable(params: UpdateGroupNameRequest?): Single<String> {
        // Null params fail the Single with an IllegalArgumentException, and the repository is not
        // called.
        if (params == null) {
            return Single.error(IllegalArgumentException())
        }
        return repository.updateChatGroupImage(params)
    }
}

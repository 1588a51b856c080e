/*
 * Sends an UpdateGroupNameRequest to ChatRepository.updateChatGroupName and returns its String
 * reply in a Single.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UpdateGroupNameRequest

import io.reactivex.Single

// todo change "String" to "Boolean"
open class UpdateChatGroupNameCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, UpdateGroupNameRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: UpdateGroupNameRequest?): Single<String> {
        // A null request is turned into a failed Single with IllegalArgumentException, so
        // subscribers get it in onError rather than as a thrown exception, and the repository is
        // never reached.
        if (params == null) {
            return Single.error(IllegalArgumentException())
        }
        return repository.updateChatGroupName(params)
    }
}

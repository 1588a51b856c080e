/*
 * Calls ChatRepository.removeChatGroup with a RemoveMemberRequest and returns the repository's
 * String result in a Single.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest

import io.reactivex.Single

class RemoveChatGroupCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, RemoveMemberRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: RemoveMemberRequest?): Single<String> {
        // Null params give an error Single carrying IllegalArgumentException, so subscribers see
        // the failure in their error callback rather than as a thrown exception.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.removeChatGroup(params)
    }
}

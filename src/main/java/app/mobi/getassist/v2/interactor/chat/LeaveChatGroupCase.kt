/*
 * Passes a RemoveMemberRequest to ChatRepository.leaveChatGroup and returns the String reply in a
 * Single, with the executors wired through the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest

import io.reactivex.Single

class LeaveChatGroupCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, RemoveMemberRequest>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: RemoveMemberRequest?): Single<String> {
        // The same RemoveMemberRequest type drives three other cases, so edits to it affect all of
        // them; null here fails with IllegalArgumentException.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.leaveChatGroup(params)
    }
}

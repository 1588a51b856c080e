/*
 * Passes a RemoveMemberRequest to ChatRepository.removeMemberFromChatGroup and hands back the
 * String outcome as a Single built by the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest

import io.reactivex.Single

class RemoveMemberFromChatGroupCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, RemoveMemberRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: RemoveMemberRequest?): Single<String> {
        // Without a request there is nothing to send, so the Single fails with
        // IllegalArgumentException and the repository is skipped.
        if (params == null) {
            return Single.error(IllegalArgumentException())
        }
        return repository.removeMemberFromChatGroup(params)
    }
}

/*
 * Forwards a RemoveMemberRequest to ChatRepository.leaveGroupAfterRemove and returns its String
 * result as a Single, keeping the same null check and executor wiring as the other chat cases.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest

import io.reactivex.Single

class LeaveGroupAfterRemoveCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, RemoveMemberRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: RemoveMemberRequest?): Single<String> {
        // A null request fails the Single with IllegalArgumentException before any repository call
        // is made.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.leaveGroupAfterRemove(params)
    }
}

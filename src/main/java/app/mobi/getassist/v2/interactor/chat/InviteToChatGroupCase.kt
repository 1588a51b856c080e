/*
 * Sends a chat group invitation by forwarding an AddMemberToGroupRequest to ChatRepository and
 * returning its String result as a Single.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.AddMemberToGroupRequest

import io.reactivex.Single

class InviteToChatGroupCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<String, AddMemberToGroupRequest>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: AddMemberToGroupRequest?): Single<String> {
        // Null params short-circuit to a failed Single with IllegalArgumentException; otherwise
        // the String comes straight from the repository unchanged.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.inviteToChatGroup(params)
    }
}

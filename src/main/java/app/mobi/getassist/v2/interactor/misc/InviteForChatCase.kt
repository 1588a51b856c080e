/*
 * Sends an InviteChatDataModel to MiscRepository.inviteForChat and returns the Single it yields.
 * That Single carries the same InviteChatDataModel type as the input.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.InviteChatDataModel

import io.reactivex.Single

open class InviteForChatCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
    : SingleUseCase<InviteChatDataModel, InviteChatDataModel>(threadExecutor, postExecutionThread) {

    /**
     * Non-null params become the receiver of run and go to the repository. Null skips the
     * repository and returns a failed Single holding an IllegalArgumentException.
     */
    public override fun buildUseCaseObservable(params: InviteChatDataModel?): Single<InviteChatDataModel> =
            params?.run {  repository.inviteForChat(this)} ?: Single.error(IllegalArgumentException())
}

/*
 * Forwards a CallingUser to ChatRepository.updateChatSettings and returns that Single unchanged,
 * so the parameter and the result share the CallingUser type.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.CallingUser

import io.reactivex.Single

open class UpdateChatSettingsCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
: SingleUseCase<CallingUser, CallingUser>(threadExecutor, postExecutionThread) {
    /**
     * With null params the repository is never called, and the returned Single fails with an
     * IllegalArgumentException that has no message. Nothing is thrown here; the failure arrives
     * through the Single.
     */
    public override fun buildUseCaseObservable(params: CallingUser?): Single<CallingUser> =
            params?.run { repository.updateChatSettings(this) } ?: Single.error(IllegalArgumentException())
}

/*
 * Wraps ChatRepository.addToChatGroup as a SingleUseCase that sends an AddGroupRequest and emits
 * the repository's String result as is.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest

import io.reactivex.Single

open class AddToChatGroupCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                    postExecutionThread: PostExecutionThread)
    : SingleUseCase<String, AddGroupRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: AddGroupRequest?): Single<String> {
        // Null params short-circuit to Single.error, which reaches the subscriber as onError
        // instead of being thrown, and no repository call is made.
        params ?: return Single.error(IllegalArgumentException())

        return repository.addToChatGroup(params)
    }
}

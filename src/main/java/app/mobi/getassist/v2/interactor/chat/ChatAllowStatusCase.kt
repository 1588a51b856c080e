/*
 * Asks ChatRepository.isChatAllow whether chat is allowed for an Int parameter and emits the
 * Boolean answer.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase

import io.reactivex.Single

class ChatAllowStatusCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
        SingleUseCase<Boolean, Int>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: Int?): Single<Boolean> {
        // Only null is refused; any Int value, zero or negative included, is passed on unchecked.
        params ?: return Single.error(IllegalArgumentException())

        return repository.isChatAllow(params)
    }
}

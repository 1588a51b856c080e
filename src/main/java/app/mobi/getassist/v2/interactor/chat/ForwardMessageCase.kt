/*
 * Forwards a message by handing a ForwardMessageRequest to ChatRepository.forwardMessageCase and
 * emitting its String result.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.ForwardMessageRequest

import io.reactivex.Single

open class ForwardMessageCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                      postExecutionThread: PostExecutionThread) :

        SingleUseCase<String, ForwardMessageRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: ForwardMessageRequest?): Single<String> {
        // Missing params fail through onError with IllegalArgumentException instead of reaching
        // the repository.
        params ?: return Single.error(IllegalArgumentException())

        return repository.forwardMessageCase(params)
    }
}

/*
 * Wraps ChatRepository's settings lookup as a SingleUseCase: a map of string parameters goes in
 * and a CallingUser comes out.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.CallingUser

import io.reactivex.Single

import java.util.HashMap

open class GetChatSetingsCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<CallingUser, HashMap<String, String>>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: HashMap<String, String>?): Single<CallingUser> {
        // Null params fail the Single with an IllegalArgumentException, but an empty map is not
        // rejected here and is passed on to the repository as it is.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.getChatSetings(params)
    }
}

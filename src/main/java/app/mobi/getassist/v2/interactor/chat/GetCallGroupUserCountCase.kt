/*
 * Gets a user count for a call group by passing a HashMap of String keys and values to
 * ChatRepository.getCallGroupUserCount and emitting the Int it returns.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase

import io.reactivex.Single

import java.util.HashMap

open class GetCallGroupUserCountCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                   postExecutionThread: PostExecutionThread) :

        SingleUseCase<Int, HashMap<String, String>>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: HashMap<String, String>?): Single<Int> {
        // Only a null map is refused; an empty map still goes to the repository.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getCallGroupUserCount(params)
    }
}

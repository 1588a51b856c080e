/*
 * Loads the active chat list for a String key via ChatRepository.getActiveChatList and emits an
 * ArrayList of ChatGroups. The java.util.ArrayList type must match what the repository returns,
 * because its Single is passed back directly.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.ChatGroups

import io.reactivex.Single

import java.util.ArrayList

open class GetActiveChatListCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                   postExecutionThread: PostExecutionThread) :

        SingleUseCase<ArrayList<ChatGroups>, String>(threadExecutor, postExecutionThread) {
    /**
     * Only null is rejected, so an empty string still reaches the repository.
     */
    public override fun buildUseCaseObservable(params: String?): Single<ArrayList<ChatGroups>> {
        // Null fails as an IllegalArgumentException inside the returned Single, not as a thrown
        // exception.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getActiveChatList(params)
    }
}

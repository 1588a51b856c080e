/*
 * Resolves a chat group id String for a GetChatGroupIdFriendRequest via
 * ChatRepository.getChatGroupIdForFriend and emits whatever that Single delivers, without mapping.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdFriendRequest

import io.reactivex.Single

open class GetChatGroupIdForFriendCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                          postExecutionThread: PostExecutionThread) :

        SingleUseCase<String, GetChatGroupIdFriendRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: GetChatGroupIdFriendRequest?): Single<String> {
        // Null params end the chain early with an IllegalArgumentException error instead of
        // calling the repository.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getChatGroupIdForFriend(params)
    }
}

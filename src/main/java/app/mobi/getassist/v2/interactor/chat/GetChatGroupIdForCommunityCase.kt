/*
 * Resolves a chat group id String for a community request through
 * ChatRepository.getChatGroupIdForCommunity. GetChatGroupIdForFriendCase has the same shape but
 * uses a different request type and repository method.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdCommunityRequest

import io.reactivex.Single

open class GetChatGroupIdForCommunityCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                   postExecutionThread: PostExecutionThread) :

        SingleUseCase<String, GetChatGroupIdCommunityRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: GetChatGroupIdCommunityRequest?): Single<String> {
        // A null request becomes an IllegalArgumentException error Single, and the repository is
        // skipped.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getChatGroupIdForCommunity(params)
    }
}

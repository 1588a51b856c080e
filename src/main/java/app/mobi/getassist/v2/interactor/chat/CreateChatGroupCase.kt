/*
 * Creates a chat group from an AddGroupRequest via ChatRepository.createChatGroup and emits the
 * resulting ChatGroups. AddToChatGroupCase takes the same request type, so which action runs
 * depends only on the use case chosen.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.AddGroupRequest
import app.mobi.getassist.v2.interactor.model.response.ChatGroups

import io.reactivex.Single

open class CreateChatGroupCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                          postExecutionThread: PostExecutionThread) :

        SingleUseCase<ChatGroups, AddGroupRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: AddGroupRequest?): Single<ChatGroups> {
        // A null request becomes an error Single, and no group is created.
        params ?: return Single.error(IllegalArgumentException())

        return repository.createChatGroup(params)
    }

}

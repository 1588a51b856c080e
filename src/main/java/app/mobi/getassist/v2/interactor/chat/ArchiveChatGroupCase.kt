/*
 * Wraps ChatRepository.archiveChatGroup: an ArchiveChatGroupRequest goes in, and the repository's
 * Single<String> comes straight back out with no mapping.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.ArchiveChatGroupRequest

import io.reactivex.Single

open class ArchiveChatGroupCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                postExecutionThread: PostExecutionThread)
    : SingleUseCase<String, ArchiveChatGroupRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: ArchiveChatGroupRequest?): Single<String> {
        // Rejecting null here means the repository only ever receives a real request, and the
        // failure arrives through onError.
        params ?: return Single.error(IllegalArgumentException())

        return repository.archiveChatGroup(params)
    }
}

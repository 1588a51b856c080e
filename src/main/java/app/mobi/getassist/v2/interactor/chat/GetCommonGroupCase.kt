/*
 * Fetches the list of CommonGroupResponse items for a GroupChatCommunityRequest through
 * ChatRepository, as a Single that emits one value or an error.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GroupChatCommunityRequest
import app.mobi.getassist.v2.interactor.model.response.CommonGroupResponse

import io.reactivex.Single

import java.util.ArrayList

/**
 * Not declared open, unlike several of the other chat cases, so it cannot be subclassed.
 */
class GetCommonGroupCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<ArrayList<CommonGroupResponse>, GroupChatCommunityRequest>(threadExecutor, postExecutionThread) {


    override fun buildUseCaseObservable(params: GroupChatCommunityRequest?): Single<ArrayList<CommonGroupResponse>> {
        // Null params end in an error Single rather than a thrown exception, so the repository is
        // only reached with a real request.
        if (params == null) return Single.error(IllegalArgumentException())
        return repository.getCommonGroupList(params)
    }
}

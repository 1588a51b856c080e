/*
 * Lists call status entries for a GetChatMessagesRequest via ChatRepository.getCallGroupList.
 * CallDetailsCase shares this request type but returns a single CallDetailResponse instead of this
 * ArrayList of CallStatusResponse.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse

import io.reactivex.Single

import java.util.ArrayList

open class GetCallGroupListCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                                postExecutionThread: PostExecutionThread) :

        SingleUseCase<ArrayList<CallStatusResponse>, GetChatMessagesRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: GetChatMessagesRequest?): Single<ArrayList<CallStatusResponse>> {
        // A null request yields an error Single, and the repository is not asked.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getCallGroupList(params)
    }
}

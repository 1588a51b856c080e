/*
 * Fetches call information for a CallInfoRequest through ChatRepository.getCallInfo and emits the
 * ArrayList of CallingUser that the repository returns, unchanged.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.CallInfoRequest
import app.mobi.getassist.v2.interactor.model.response.CallingUser

import io.reactivex.Single

import java.util.ArrayList

open class GetCallInfoListCase(private val repository: ChatRepository, threadExecutor: ThreadExecutor,
                                                     postExecutionThread: PostExecutionThread) :

        SingleUseCase<ArrayList<CallingUser>, CallInfoRequest>(threadExecutor, postExecutionThread) {
    public override fun buildUseCaseObservable(params: CallInfoRequest?): Single<ArrayList<CallingUser>> {
        // Null params become a Single.error with IllegalArgumentException, so subscribers get
        // onError instead of an exception thrown from this method.
        params ?: return Single.error(IllegalArgumentException())

        return repository.getCallInfo(params)
    }
}

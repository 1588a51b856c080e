/*
 * Loads the members of a group chat as MemberUser lists by passing a MemberListByGroupRequest to
 * ChatRepository inside an ObservableUseCase.
 */
package app.mobi.getassist.v2.interactor.chat

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.interactor.base.ObservableUseCase
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.response.MemberUser

import io.reactivex.Observable

import java.util.ArrayList

/**
 * Declared open, so it can be subclassed and buildUseCaseObservable overridden.
 */
open class GetMemberListByGroupCase(
        private val repository: ChatRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : ObservableUseCase<ArrayList<MemberUser>, MemberListByGroupRequest>(threadExecutor, postExecutionThread) {

    public override fun buildUseCaseObservable(params: MemberListByGroupRequest?): Observable<ArrayList<MemberUser>> {
        // A missing request is reported through the stream's error channel as an
        // IllegalArgumentException, not thrown to the caller, and the repository is never called.
        if (params == null) {
            return Observable.error(IllegalArgumentException())
        }
        return repository.getMemberListByGroup(params)
    }
}

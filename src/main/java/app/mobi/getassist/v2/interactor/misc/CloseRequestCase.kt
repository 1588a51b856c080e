/*
 * Hands a CloseRequestDataModel to MiscRepository.closeRequestCase and returns its Single of
 * String directly, without mapping the String result.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.CloseRequestDataModel

import io.reactivex.Single

open class CloseRequestCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
    : SingleUseCase<String, CloseRequestDataModel>(threadExecutor, postExecutionThread) {

    /**
     * The fully qualified java.lang.IllegalArgumentException is the same class the other cases use
     * unqualified. A null params still gives an error Single and no repository call.
     */
    public override fun buildUseCaseObservable(params: CloseRequestDataModel?): Single<String>
            = params?.run { repository.closeRequestCase(this) } ?: Single.error(java.lang.IllegalArgumentException())
}

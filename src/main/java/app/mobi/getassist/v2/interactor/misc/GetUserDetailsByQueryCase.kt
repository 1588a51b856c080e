/*
 * Resolves a User from a UserDetailsQuery by calling MiscRepository.getUserDetailsByQuery and
 * returning that Single with no change to its value or its errors.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.UserDetailsQuery
import app.mobi.getassist.v2.interactor.model.response.User

import io.reactivex.Single

open class GetUserDetailsByQueryCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor,
                                postExecutionThread: PostExecutionThread)
    : SingleUseCase<User, UserDetailsQuery>(threadExecutor, postExecutionThread) {

    /**
     * A null query short-circuits to a Single that errors with a message-less
     * IllegalArgumentException, and the repository is not reached. Any non-null query is forwarded
     * unchecked.
     */
    public override fun buildUseCaseObservable(params: UserDetailsQuery?): Single<User>
            = params?.run { repository.getUserDetailsByQuery(this) } ?: Single.error(IllegalArgumentException())
}

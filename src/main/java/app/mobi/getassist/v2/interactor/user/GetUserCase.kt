/*
 * Fetches the logged-in user from UserRepository and returns it as a Single, taking no real input.
 */
package app.mobi.getassist.v2.interactor.user

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.user.UserRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.response.User

import io.reactivex.Single

open class GetUserCase constructor(private val userRepository: UserRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<User, Void?>(threadExecutor, postExecutionThread) {

    /**
     * params is ignored: Void cannot normally be instantiated, so callers pass null, and there is
     * no null check or error path here.
     */
    override fun buildUseCaseObservable(params: Void?): Single<User> {
        return userRepository.getLoggedInUser()
    }
}

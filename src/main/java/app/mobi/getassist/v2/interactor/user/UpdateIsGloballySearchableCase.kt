/*
 * Passes a key-value map to UserRepository.updateIsGloballySearchable and returns its Boolean
 * Single; a null map gives a failing Single.
 */
package app.mobi.getassist.v2.interactor.user

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.user.UserRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase

import io.reactivex.Single

import java.util.HashMap

open class UpdateIsGloballySearchableCase constructor(private val userRepository: UserRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : SingleUseCase<Boolean, HashMap<String, Any>?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: HashMap<String, Any>?): Single<Boolean> {
        // Only null is rejected; an empty map or one with unexpected keys still goes to the
        // repository as is.
        return if (params != null) {
            userRepository.updateIsGloballySearchable(params)
        } else {
            Single.error(IllegalArgumentException())
        }
    }
}

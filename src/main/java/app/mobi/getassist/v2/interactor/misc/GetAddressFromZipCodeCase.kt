/*
 * Looks up ZipDetails for a ZipRequest by calling MiscRepository.getAddressFromZipCode and
 * returning that Single. The two executor arguments are passed straight to the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.misc

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.ZipRequest
import app.mobi.getassist.v2.interactor.model.response.ZipDetails

import io.reactivex.Single

open class GetAddressFromZipCodeCase(private val repository: MiscRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread)
: SingleUseCase<ZipDetails, ZipRequest>(threadExecutor, postExecutionThread) {

    /**
     * Only null is rejected here: any non-null ZipRequest reaches the repository whatever its
     * contents. Null becomes a failed Single carrying an IllegalArgumentException.
     */
    public override fun buildUseCaseObservable(params: ZipRequest?): Single<ZipDetails>
            = params?.run { repository.getAddressFromZipCode(this) } ?: Single.error(IllegalArgumentException())
}

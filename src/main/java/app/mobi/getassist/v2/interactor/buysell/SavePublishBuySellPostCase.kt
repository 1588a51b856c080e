/*
 * Builds the RxJava Single that saves or publishes a buy/sell post by delegating all the work to
 * BuySellRepository.createUpdateBuySellPost. The class only fixes the request and response types
 * and passes both executors to the SingleUseCase base.
 */
package app.mobi.getassist.v2.interactor.buysell

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.buysell.BuySellRepository
import app.mobi.getassist.v2.interactor.base.SingleUseCase
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.interactor.model.response.BuySellPublishResponse

import io.reactivex.Single

open class SavePublishBuySellPostCase(private val repository: BuySellRepository, threadExecutor: ThreadExecutor,
                                      postExecutionThread: PostExecutionThread) :

        SingleUseCase<BuySellPublishResponse, BuySellPostRequest>(threadExecutor, postExecutionThread) {
    /**
     * Params go to the repository unchanged, null included, because nothing is checked before the
     * call.
     */
    public override fun buildUseCaseObservable(params: BuySellPostRequest?): Single<BuySellPublishResponse> {
       return repository.createUpdateBuySellPost(params)
    }
}

/*
 * Base for use cases that emit a Flowable. A subclass builds the stream, and execute then runs the
 * subscription work on the thread executor and delivers items on the post-execution scheduler.
 */
package app.mobi.getassist.v2.interactor.base

import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

abstract class FlowableUseCase<T, Params> {

    private val threadExecutor: ThreadExecutor

    private val postExecutionThread: PostExecutionThread


    constructor(threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) {
        this.threadExecutor = threadExecutor
        this.postExecutionThread = postExecutionThread
    }

    protected abstract fun buildUseCaseObservable(params: Params? = null): Flowable<T>

    /**
     * Callers should go through execute so these scheduler settings are applied. The params value
     * is passed straight to the builder.
     */
    open fun execute(params: Params? = null): Flowable<T> {
        return buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.scheduler)
    }

}

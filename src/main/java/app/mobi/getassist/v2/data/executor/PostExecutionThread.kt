/*
 * Declares one read-only RxJava Scheduler that implementations must supply.
 */
package app.mobi.getassist.v2.data.executor

import io.reactivex.Scheduler

interface PostExecutionThread {

    val scheduler: Scheduler

}

/*
 * Passes each Runnable to one shared thread pool whose threads get counter-based names.
 */
package app.mobi.getassist.v2.data.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs the use cases' work on a small pool of background threads.
 */
class JobExecutor : ThreadExecutor {

    /**
     * The queue is unbounded, so it never fills and the pool never grows past its three core
     * threads; extra commands wait in order.
     */
    private val threadPoolExecutor = ThreadPoolExecutor(
        3, 5, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), JobThreadFactory()
    )

    override fun execute(command: Runnable) {
        threadPoolExecutor.execute(command)
    }

    private class JobThreadFactory : ThreadFactory {
        private var counter = 0

        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "android_" + counter++)
        }
    }
}

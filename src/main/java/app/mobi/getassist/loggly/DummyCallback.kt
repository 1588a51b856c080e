/*
 * Loggly send callback that ignores success and prints failures to standard error.
 */
package app.mobi.getassist.loggly

import com.github.tony19.loggly.ILogglyClient

class DummyCallback : ILogglyClient.Callback {
    override fun success() {
    }

    override fun failure(error: String) {
        System.err.println("LogglyTree failed: $error")
    }
}

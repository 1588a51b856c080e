/*
 * Error consumer that swallows any Throwable it receives without logging anything.
 */
package app.mobi.getassist.v2.ui.chat

import io.reactivex.functions.Consumer

internal object ImageContentErrorIgnored : Consumer<Throwable> {
    // Ignore.
    override fun accept(e: Throwable) = Unit
}

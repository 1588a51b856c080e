/*
 * Accepts any event-bus value and does nothing with it.
 */
package app.mobi.getassist.v2.ui.chat

import io.reactivex.functions.Consumer

internal object EventBusEventConsumer : Consumer<Any> {

    override fun accept(it: Any) {
    }
}

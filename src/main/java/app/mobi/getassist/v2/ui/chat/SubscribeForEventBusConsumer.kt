package app.mobi.getassist.v2.ui.chat

import io.reactivex.functions.Consumer

/**
 * Stateless singleton, so one instance can serve any number of subscriptions.
 */
object SubscribeForEventBusConsumer : Consumer<Any> {

    // Events are intentionally ignored here
    override fun accept(t: Any) {
    }
}

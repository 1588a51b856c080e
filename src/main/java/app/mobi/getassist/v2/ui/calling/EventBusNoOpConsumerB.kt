/*
 * Accepts any event and ignores it, for subscriptions that need a consumer.
 */
package app.mobi.getassist.v2.ui.calling

import io.reactivex.functions.Consumer

object EventBusNoOpConsumerB : Consumer<Any> {
    override fun accept(t: Any) {
        //No Operation
    }
}

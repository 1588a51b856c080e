/*
 * Accepts any event and does nothing, for subscriptions needing no handler.
 */
package app.mobi.getassist.v2.ui.calling

import io.reactivex.functions.Consumer

object EventBusNoOpConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        //No Operation
    }
}

/*
 * Accepts every event-bus item and ignores it.
 */
package app.mobi.getassist.fragments

import io.reactivex.functions.Consumer

internal object GrapevineEventBusConsumer : Consumer <Any> {
    override fun accept(`object`: Any) {

    }
}

/*
 * Forwards each emitted search text to the UI thread, wrapped in AutoCompleteResultRunnable.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import io.reactivex.functions.Consumer

internal class AutoCompleteResultConsumer(
    val activity: CreateGroupActivity) : Consumer<String> {

    override fun accept(text: String) {
        activity.runOnUiThread(AutoCompleteResultRunnable(this, text))
    }
}

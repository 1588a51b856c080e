/*
 * Maps each text-change event to its current text with leading and trailing whitespace removed.
 */
package app.mobi.getassist.v2.ui.chat

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.functions.Function

internal object TrimmedTextMapper : Function<TextViewTextChangeEvent, String> {
    override fun apply(it: TextViewTextChangeEvent): String {
        return it.text().toString().trim()
    }

}

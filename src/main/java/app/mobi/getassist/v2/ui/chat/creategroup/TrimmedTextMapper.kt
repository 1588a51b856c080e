/*
 * Maps each text change event to its trimmed text, so input that is only whitespace becomes an
 * empty string.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.functions.Function

internal object TrimmedTextMapper : Function<TextViewTextChangeEvent, String> {

    override fun apply(
        textViewTextChangeEvent: TextViewTextChangeEvent
    ): String = textViewTextChangeEvent.text().toString().trim()
}

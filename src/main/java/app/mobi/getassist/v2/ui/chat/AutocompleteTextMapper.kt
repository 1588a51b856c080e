/*
 * Maps a text-change event to its trimmed text, so "  ali " becomes "ali".
 */
package app.mobi.getassist.v2.ui.chat

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.functions.Function

internal object AutocompleteTextMapper : Function<TextViewTextChangeEvent, String> {

    override fun apply(it: TextViewTextChangeEvent): String {
        return it.text().toString().trim()
    }
}

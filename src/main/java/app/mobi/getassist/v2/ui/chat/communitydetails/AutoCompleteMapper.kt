package app.mobi.getassist.v2.ui.chat.communitydetails

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.functions.Function

object AutoCompleteMapper : Function<TextViewTextChangeEvent, String> {
    @Throws(Exception::class)
    override fun apply(it: TextViewTextChangeEvent): String {
        // Trimming turns "  ab " into "ab" and blank input into an empty string.
        return it.text().toString().trim()
    }
}

/*
 * Builds styled text in two passes. Each plus or append records a Span at the current text length
 * and adds its text to a plain StringBuilder. build then copies that text into a
 * SpannableStringBuilder and applies every recorded Span in insertion order. Offsets are fixed
 * when a Span is recorded, so later appends never shift earlier styles.
 */
package app.mobi.getassist.v2.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle

class SimpleSpanBuilder {
    class Span(
        private var startIndex: Int,
        internal var text: String,
        private vararg var styles: CharacterStyle
    ) {
        constructor(text: String, vararg styles: CharacterStyle) : this(0, text, *styles)

        /**
         * Returns a new Span and leaves this one unchanged, so a Span built by the caller stays at
         * offset 0 and can be passed in again.
         */
        internal fun setIndex(index: Int): Span {
            return Span(index, text, *styles)
        }

        internal fun apply(spanStringBuilder: SpannableStringBuilder?) {
            spanStringBuilder ?: return
            // If the same style object is already set on this builder, it is wrapped, because
            // setting it again would move its existing range instead of adding a second one. For
            // example, one bold instance can style two sections. Inclusive-exclusive makes text
            // inserted at a span's start take its style.
            styles.forEach { style ->
                spanStringBuilder.setSpan(
                    if (spanStringBuilder.getSpanStart(style) >= 0) CharacterStyle.wrap(style) else style,
                    startIndex,
                    startIndex + text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private val spanSections: MutableList<Span> = mutableListOf()
    private val stringBuilder = StringBuilder()

    constructor()

    constructor(text: String, vararg styles: CharacterStyle) : this() {
        this + Span(text, *styles)
    }

    operator fun plus(span: Span): SimpleSpanBuilder {
        // The offset is read before appending. With "Hi " stored, "Ann" gets start 3 and covers 3
        // to 6.
        spanSections.add(span.setIndex(stringBuilder.length))
        stringBuilder.append(span.text)
        return this
    }

    /**
     * Adds text with the given styles; a null text adds nothing.
     */
    fun append(text: String?, vararg styles: CharacterStyle): SimpleSpanBuilder {
        if (text != null) this + Span(text, *styles)
        return this
    }

    /**
     * Adds text, then a space outside its styles: bold "Ann" then "invited you" reads "Ann invited
     * you" with only "Ann" bold.
     */
    fun appendWithSpace(text: String?, vararg styles: CharacterStyle): SimpleSpanBuilder {
        append(text, *styles)
        return append(" ")
    }

    /**
     * Adds text, then a line break outside its styles.
     */
    fun appendWithLineBreak(text: String?, vararg styles: CharacterStyle): SimpleSpanBuilder {
        append(text, *styles)
        return append("\n")
    }

    fun build(): SpannableStringBuilder {
        // Each call starts a fresh SpannableStringBuilder, so repeated builds give the same
        // result.
        val ssb = SpannableStringBuilder(stringBuilder.toString())
        spanSections.forEach {
            it.apply(ssb)
        }
        return ssb
    }

}

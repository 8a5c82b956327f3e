/*
 * A fluent wrapper over one utilcode SpanUtils. Every call forwards to that single instance and
 * returns the builder, so appends and styles chain in call order, and each style lands on the
 * piece appended last. Several methods are aliases of one another and reach the same SpanUtils
 * call.
 */
package utils

import android.text.style.ClickableSpan
import com.blankj.utilcode.util.SpanUtils

/**
 * Builds styled text piece by piece on utilcode's SpanUtils: each style applies to the text last
 * appended.
 */
class SpanTextBuilder {
    /**
     * The single SpanUtils that collects every piece and pending style; the builder holds no other
     * state.
     */
    private val spans = SpanUtils()

    fun append(text: CharSequence): SpanTextBuilder = apply { spans.append(text) }

    fun setForegroundColor(color: Int): SpanTextBuilder = apply { spans.setForegroundColor(color) }

    fun setUnderline(): SpanTextBuilder = apply { spans.setUnderline() }

    /**
     * The one span goes to SpanUtils.setSpans, so, like the other styles, it applies to the piece
     * appended last.
     */
    fun setSpan(span: Any): SpanTextBuilder = apply { spans.setSpans(span) }

    fun setClickSpan(span: ClickableSpan): SpanTextBuilder = apply { spans.setClickSpan(span) }

    fun color(color: Int): SpanTextBuilder = setForegroundColor(color)

    fun text(text: CharSequence): SpanTextBuilder = append(text)

    fun foregroundColor(color: Int): SpanTextBuilder = setForegroundColor(color)

    fun clickable(span: ClickableSpan): SpanTextBuilder = setClickSpan(span)

    fun withClickable(span: ClickableSpan): SpanTextBuilder = setClickSpan(span)

    fun bold(): SpanTextBuilder = apply { spans.setBold() }

    fun setBold(): SpanTextBuilder = bold()

    fun build(): CharSequence = spans.create()

    fun create(): CharSequence = build()
}

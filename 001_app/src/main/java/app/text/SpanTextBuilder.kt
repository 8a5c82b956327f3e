package app.text

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import com.blankj.utilcode.util.SpanUtils

/**
 * Builds styled text piece by piece on utilcode's SpanUtils: each style applies to the text last
 * appended. Callers use several names for the same style (color, foregroundColor,
 * setForegroundColor; build, create).
 */
class SpanTextBuilder {
    private val spans = SpanUtils()

    fun append(text: CharSequence): SpanTextBuilder = apply { spans.append(text) }

    /** Appends the drawable with the given resource id. */
    fun appendImage(resId: Int): SpanTextBuilder = apply { spans.appendImage(resId) }

    fun setForegroundColor(color: Int): SpanTextBuilder = apply { spans.setForegroundColor(color) }

    fun foregroundColor(color: Int): SpanTextBuilder = setForegroundColor(color)

    fun color(color: Int): SpanTextBuilder = setForegroundColor(color)

    fun setFontSize(size: Int, isDp: Boolean): SpanTextBuilder = apply { spans.setFontSize(size, isDp) }

    fun setTextSize(size: Int, isDp: Boolean): SpanTextBuilder = setFontSize(size, isDp)

    /** Appends a blank of the given width in px. */
    fun setSpacing(size: Int): SpanTextBuilder = apply { spans.appendSpace(size) }

    fun setClickSpan(span: ClickableSpan): SpanTextBuilder = apply { spans.setClickSpan(span) }

    fun clickable(span: ClickableSpan): SpanTextBuilder = setClickSpan(span)

    /** The style of a secondary action text such as "清除": underlined. */
    fun applyStyle(): SpanTextBuilder = apply { spans.setUnderline() }

    fun setBold(): SpanTextBuilder = apply { spans.setBold() }

    fun appendSpace(size: Int): SpanTextBuilder = apply { spans.appendSpace(size) }

    fun appendImage(resId: Int, align: Int): SpanTextBuilder = apply { spans.appendImage(resId, align) }

    fun appendImage(drawable: android.graphics.drawable.Drawable, align: Int): SpanTextBuilder =
        apply { spans.appendImage(drawable, align) }

    fun create(): SpannableStringBuilder = spans.create()

    fun build(): SpannableStringBuilder = spans.create()
}

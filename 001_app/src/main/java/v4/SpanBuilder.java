package v4;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import com.blankj.utilcode.util.SpanUtils;

/**
 * Builds styled text piece by piece: each style applies to the piece appended last.
 */
public final class SpanBuilder {
    private final SpanUtils spans = new SpanUtils();

    public SpanBuilder append(CharSequence text) {
        spans.append(text);
        return this;
    }

    public SpanBuilder setForegroundColor(int color) {
        spans.setForegroundColor(color);
        return this;
    }

    public SpanBuilder setClickSpan(ClickableSpan span) {
        spans.setClickSpan(span);
        return this;
    }

    /** Styles set next go to the piece appended last, as every style here does. */
    public SpanBuilder markSpan() {
        return this;
    }

    public SpannableStringBuilder create() {
        return build();
    }

    public SpannableStringBuilder build() {
        return spans.create();
    }
}

package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Texts the server sends with HTML markup (colours, bold, line breaks), as styled text for views.
 */
object TextFormatter {
    fun format(text: String?): Spanned = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun formatHtml(text: String?): Spanned = format(text)

    fun html2SpanString(text: String?): Spanned = format(text)
}

/*
 * Chooses whether a key/value cell in a two-column grid takes one column or both. A missing pair
 * gives one column, and one specific key always gives two. Otherwise the bold 18dp key and value
 * widths, plus a 5dp gap and a 20dp allowance, are compared with half the list's content width.
 */
package app.widget.recycler

import android.text.TextPaint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.adaptScreenDensity
import app.util.dpToPx

class InfoSpanSizeLookup(
    private val view: RecyclerView,
    private val getItemInfo: (position: Int) -> Pair<String, String>?
) : GridLayoutManager.SpanSizeLookup() {
    init {
        view.context.adaptScreenDensity("InfoSpanSizeLookup", false)
    }

    private val keyPaint = TextPaint().apply {
        textSize = titleTextSize
        isFakeBoldText = true
    }
    private val valuePaint = TextPaint().apply {
        textSize = titleTextSize
        isFakeBoldText = true
    }

    private val titleTextSize: Float
        get() = dpToPx(view, 18)
    private val contentTextSize: Float
        get () = dpToPx(view, 20)
    private val gapSize: Float
        get() = dpToPx(view, 5)

    override fun getSpanSize(position: Int): Int {
        val info = getItemInfo(position) ?: return 1
        if (info.first == "何时结婚") {
            return 2
        }

        val itemsPerLine = (view.measuredWidth - view.paddingLeft - view.paddingEnd) / 2f
        val keyWidth = keyPaint.measureText(info.first)
        val valueWidth = valuePaint.measureText(info.second)

        // 单个 item 所在的列宽小于整行宽度的一半，span = 1
        // * + gap + *
        val itemWidth = keyWidth + valueWidth + gapSize + contentTextSize
        // With a content width of 600px, half is 300. A 120px key, a 100px value, a 15px gap and a
        // 60px allowance total 295, so the cell takes 1 column.
        return if (itemWidth < itemsPerLine) 1 else 2
    }
}

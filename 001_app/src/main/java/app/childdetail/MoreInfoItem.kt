/*
 * Holds one key/value row and its estimated pixel width. The width is measured with shared
 * TextPaints scaled by screen density.
 */
package app.childdetail

import android.text.TextPaint
import p0.DensityHelper

data class MoreInfoItem(val key: String, val value: String) {

    /**
     * Computed once at construction as the key width at 18 units, plus the fake-bold value width,
     * plus 16 units of spacing; at density 2 the spacing alone adds 32 pixels.
     */
    val width : Float = keyPaint.measureText(key) + boldValuePaint.measureText(value) + DensityHelper.density() * 16

    companion object {
        val keyPaint = TextPaint().apply { textSize = DensityHelper.density() * 18f }
        val boldValuePaint = TextPaint().apply { textSize = DensityHelper.density() * 18f; isFakeBoldText = true }
        val keyLabelPaint = TextPaint().apply { textSize = DensityHelper.density() * 16f }
        val valueLabelPaint = TextPaint().apply { textSize = DensityHelper.density() * 16f }
    }
}

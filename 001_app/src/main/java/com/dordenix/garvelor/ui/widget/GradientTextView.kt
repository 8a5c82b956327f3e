/*
 * Paints the text with a top-to-bottom linear gradient between two colours. The colour setters
 * store the pair, set a flag and request layout. onLayout then builds a LinearGradient spanning
 * the view height and sets it as the text paint's shader, so the shader is rebuilt only when the
 * bounds or the colours change.
 */
package com.dordenix.garvelor.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * No shader is built until both colours are non-null. Only setGradientColors sets the dirty
     * flag and requests layout, so a direct assignment here shows at the next layout whose bounds
     * change.
     */
    var startColor: Int? = null
    var endColor: Int? = null

    /**
     * Set when the colours change, so the layout they request rebuilds the shader even if the
     * bounds did not move.
     */
    private var dirty = false

    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        if (this.startColor != startColor || this.endColor != endColor) {
            this.startColor = startColor
            this.endColor = endColor
            dirty = true
            requestLayout()
            postInvalidate()
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse.
     */
    fun setGradientColorStrings(startColor: String, endColor: String) {
        setGradientColors(
            Color.parseColor(startColor),
            Color.parseColor(endColor)
        )
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val startTemp = startColor
        val endTemp = endColor
        if (!changed && !dirty || startTemp == null || endTemp == null) return
        dirty = false

        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            startTemp,
            endTemp,
            Shader.TileMode.CLAMP
        )
        getPaint().shader = linearGradient
    }
}

/*
 * Measures the frame at exactly the screen width that DensityHelper reports, whatever width the
 * parent offers, and passes the height spec through unchanged to FrameLayout's normal measuring.
 */
package com.dordenix.garvelor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import screen.DensityHelper

class FullScreenWidthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fullWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(DensityHelper.screenWidth(), MeasureSpec.EXACTLY)
        super.onMeasure(fullWidthMeasureSpec, heightMeasureSpec)
    }
}

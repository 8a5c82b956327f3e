/*
 * Draws a tinted overlay over a crop area, with a rounded square hole cut from its centre. When
 * attached, it finds the sibling crop image view by id. It fades to 60% alpha while that view
 * reports a touch, and back to full alpha afterwards. onLayout sizes the hole. onDraw fills the
 * whole view, then clears the hole with a CLEAR-mode paint.
 */
package com.dordenix.garvelor.ui.widget.crop

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.ColorResources
import app.res.ResourceIds
import kotlin.math.min

class MyOverLayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        // The CLEAR xfermode only cuts through the overlay on a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val maskPaint by lazy {
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
    private val maskRect by lazy { RectF() }

    private val cornerRadius = (resources.displayMetrics.density * 12).toInt()
    private val overlayColor = ContextCompat.getColor(context, ColorResources.cropOverlay)

    companion object {
        private const val OVERLAY_ALPHA = 0.6f
        private const val ORIGIN_ALPHA = 1.0f

        // A null isZooming throws at the non-null assertion. Each call starts a new 200 ms
        // animation from the current alpha.
        fun animateAlpha(overLayView: MyOverLayView, isZooming: Boolean?) {
            if (isZooming!!) {
                ObjectAnimator.ofFloat(overLayView, View.ALPHA, OVERLAY_ALPHA).setDuration(200)
                    .start()
            } else {
                ObjectAnimator.ofFloat(overLayView, View.ALPHA, ORIGIN_ALPHA).setDuration(200)
                    .start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a ViewGroup parent, or without the crop view among its descendants, no listener
        // is set and the alpha never changes.
        val viewGroup = parent as? ViewGroup ?: return
        val myCropView = viewGroup.findViewById<GarveLorGestureCropImageView>(ResourceIds.cropImageView)
        myCropView?.setOnTouchIngListener {
            animateAlpha(this, it)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawColor(overlayColor)
        canvas.drawRoundRect(
            maskRect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            maskPaint
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val strokeWidth = resources.displayMetrics.density * 3
            val paddingForStroke = strokeWidth * 2
            // The hole is the largest centred square, inset by twice a 3 dp stroke. For example, a
            // 1080x1500 view at density 3 gives min 1062, left 9, right 1071, top 219 and bottom
            // 1281.
            val min = (min(right - left, bottom - top) - paddingForStroke).toInt()
            maskRect.apply {
                this.left = (right - left - min) / 2f
                this.right = (right - left) - this.left
                this.top = (bottom - top - min) / 2f
                this.bottom = (bottom - top) - this.top
            }
        }
    }


}

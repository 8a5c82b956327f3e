/*
 * Makes a RecyclerView into a picker that keeps one item-sized row centred and marks it. onMeasure
 * pads top and bottom equally, so the row from paddingTop to paddingTop plus itemSize sits in the
 * middle. onDraw marks that row with two lines or, once setIndicatorStyle sets a ScrollDirection,
 * with a filled light-grey band whose rounded corners depend on the direction. PickerLayoutManager
 * reads itemHeight to size its children.
 */
package com.dordenix.garvelor.ui.widget.looper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView
import util.DimenUtils
import screen.DensityHelper
import ui.holder.ScrollDirection

class PickRecycleVew(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, R.attr.recyclerViewStyle) {
    private var itemSize: Float = DEFAULT_ITEM_HEIGHT
    private var strokeWidth = DensityHelper.density() * 1
    private var indicatorColor = Color.BLACK
    private var direction: ScrollDirection? = null

    private val maskPaint = Paint()

    val alphaPaint = Paint()

    val itemHeight: Int
        get() = itemSize.toInt()

    /**
     * offsetLeft and offsetRight push one edge a radius past the view bounds, so the corners on
     * that edge fall outside the view. LEFT therefore keeps only the left corners round, and RIGHT
     * only the right ones.
     */
    private fun drawSelection(canvas: Canvas, radius: Float, offsetLeft: Float, offsetRight: Float) {
        canvas.drawRoundRect(
            offsetLeft,
            (paddingTop) * 1f,
            width + offsetRight,
            (paddingTop + itemSize) * 1f,
            radius,
            radius,
            maskPaint
        )
    }

    fun setIndicatorStyle(stroke: Float, @ColorInt color: Int, direction: ScrollDirection? = null) {
        strokeWidth = stroke
        indicatorColor = color
        this.direction = direction
        maskPaint.apply {
            this.color = color
            strokeWidth = stroke
        }
        alphaPaint.apply {
            this.color = color
            strokeWidth = stroke
        }
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = DimenUtils.dp(this, 10) * 1f
        if(direction!=null) {
            // The band colour is fixed here and replaces the colour that setIndicatorStyle gave
            // maskPaint, until setIndicatorStyle is called again.
            maskPaint.color = Color.rgb(244, 244, 244)
            when (direction) {
                ScrollDirection.NONE -> {
                    drawSelection(canvas, 0f, 0f, 0f)
                }
                ScrollDirection.LEFT -> {
                    drawSelection(canvas, radius, 0f, radius)
                }
                ScrollDirection.RIGHT -> {
                    drawSelection(canvas, radius, -radius, 0f)
                }
                ScrollDirection.BOTH -> {
                    drawSelection(canvas, radius, 0f, 0f)
                }
                else -> {}
            }
        }else {
            canvas.drawLine(
                0f, paddingTop * 1f, width.toFloat(), paddingTop.toFloat(), maskPaint
            )
            canvas.drawLine(
                0f,
                (paddingTop + itemSize) * 1f,
                width * 1f,
                (paddingTop + itemSize) * 1f,
                maskPaint
            )
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        val measuredHeight = measuredHeight * 1f
        // Padding is applied only when the view is taller than one item. For example, a 600 px
        // view with a 168 px item gets 216 px top and bottom.
        if (measuredHeight > itemSize) {
            val verticalPadding = ((measuredHeight - itemSize) / 2f).toInt()
            setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
        }
    }

    companion object {
        private val DEFAULT_ITEM_HEIGHT = 56 * DensityHelper.density()
    }
}

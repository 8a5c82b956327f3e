/*
 * Keeps this horizontal list in control of its own sideways drags inside a parent that intercepts
 * touches. On press it asks the parent not to intercept. On each move it compares the step since
 * the previous event. For a mostly horizontal step it keeps that hold only while the list can
 * still scroll in the matching direction. Otherwise it releases the hold, so the parent can take
 * vertical drags and drags at an edge.
 */
package com.dordenix.garvelor.ui.widget.recycleview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var touchSlop = 0
    init {
        initTouchSlop()
    }

    private fun initTouchSlop() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var lastX = 0f
    private var lastY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
       if (ev == null) {
           return super.dispatchTouchEvent(ev)
       }
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            // 左右滑动的时候 旧的位置比新的位置大（向右滑动） 旧的位置比新的位置小（向左滑动）是相反的意思
            MotionEvent.ACTION_MOVE -> {
                // The deltas are per event, not since the press. For example, x going from 100 to
                // 112 and y from 50 to 53 gives 12 against 3, which counts as a horizontal step.
                val xVector = ev.x - lastX
                val yVector = ev.y - lastY
                if (abs(xVector) > abs(yVector)) {
                    // A finger moving right asks canScrollHorizontally(-1). At the left edge this
                    // is false, so the parent may intercept.
                    if (xVector > 0) {
                        // 从左向右 往左滑动
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(-1))
                    } else if (xVector < 0) {
                        // 从右往左 往右滑动
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(1))
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The position is stored after every event, including the press, so the next move is
        // measured from this point.
        lastX = ev.x
        lastY = ev.y

        return super.dispatchTouchEvent(ev)
    }
    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }
    companion object
}

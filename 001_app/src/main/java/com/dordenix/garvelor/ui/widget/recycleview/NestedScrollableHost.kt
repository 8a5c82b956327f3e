/*
 * Wraps one scrolling child and decides, together with the nearest RecyclerView ancestor, which of
 * them owns a touch gesture. The child is either a RecyclerView or a ViewPager2 whose first child
 * is its RecyclerView. Every intercepted event passes through handleTouchEvent, which only toggles
 * the ancestors' disallow-intercept flag. When child and ancestor scroll on the same axis, the
 * host holds the gesture only while the child can still scroll that way. When the axes differ, it
 * keeps drags along the child's axis and releases drags along the ancestor's axis. Orientations
 * are re-read on every event.
 */
package com.dordenix.garvelor.ui.widget.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * These are set only on ACTION_DOWN, so move deltas are measured from the press point.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * This is null when there is no RecyclerView ancestor or its layout manager is not a
     * LinearLayoutManager, and handleTouchEvent then does nothing.
     */
    val parentOrientation: Int?
        get() {
            return parentViewPager?.let {
                (it.layoutManager as? LinearLayoutManager)?.orientation
            }
        }


    val childOrientation: Int?
        get() {
            return findChildRecyclerView()?.let {
                (it.layoutManager as? LinearLayoutManager)?.orientation
            }
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        // The superclass result is returned, so the host never takes the gesture itself. It only
        // changes whether ancestors may intercept.
        return super.onInterceptTouchEvent(ev)
    }
    private fun findChildRecyclerView() : RecyclerView? {
        if (childCount <= 0 ) {
            return null
        }
        val firstView = this.getChildAt(0)
        val firstRecyclerView = if (firstView is RecyclerView) {
            firstView
        } else if (firstView is ViewPager2) {
            // A ViewPager2 is expected to hold its internal RecyclerView as its first child. Any
            // other view type yields null.
            firstView.children.first() as? RecyclerView
        } else {
            null
        }
        return firstRecyclerView
    }
    private fun handleTouchEvent(ev: MotionEvent) {
        val mParentOrientation = parentOrientation ?: return
        val mChildOrientation = childOrientation ?: return
        if (mChildOrientation == mParentOrientation) {
            // If the child cannot scroll either way, no flag is touched and the ancestor handles
            // the gesture normally.
            if (canScroll(mParentOrientation, -1f) || canScroll(mParentOrientation, 1f)) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = ev.x
                        lastY = ev.y
                        this.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val mx = (ev.x - lastX)
                        val my = (ev.y - lastY)
                        val mIsHorizontal = mParentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                        if (abs(mx) * (if (mIsHorizontal) 0.5f else 1f) > touchSlop
                            || abs(my) * (if (mIsHorizontal) 1f else 0.5f) > touchSlop
                        ){
                            // The hold is released when the weighted dominant axis runs across the
                            // shared scrolling axis.
                            if (mIsHorizontal == (abs(my) * (if (mIsHorizontal) 1f else 0.5f) > abs(mx) * (if (mIsHorizontal) 0.5f else 1f))) {
                                this.parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                if (canScroll(mParentOrientation, if (mIsHorizontal) mx else my)) {
                                    this.parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    this.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.x
                    lastY = ev.y
                    this.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val mx = (ev.x - lastX)
                    val my = (ev.y - lastY)
                    val mIsHorizontal = mParentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                    if (abs(mx) * (if (mIsHorizontal) 0.5f else 1f) > touchSlop
                        || abs(my) * (if (mIsHorizontal) 1f else 0.5f) > touchSlop
                    ) {
                        // Drags mostly along the parent's axis release the hold taken on press.
                        if (mIsHorizontal) {
                            // For example, mx 30 and my 10 gives 15 > 10, so the horizontal
                            // ancestor may take the swipe. mx 16 and my 10 gives 8 < 10, which
                            // keeps the hold for the child.
                            if (abs(mx) * 0.5f > abs(my) * 1f) {
                                this.parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                this.parent.requestDisallowInterceptTouchEvent(true)
                            }
                        } else {
                            if (abs(my) * 0.5f > abs(mx) * 1f) {
                                this.parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                this.parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                }
            }
        }
    }

    // 是否可以滚动
    private fun canScroll(orientation: Int, delta: Float) : Boolean {
        // The direction is the opposite sign of the finger delta. A positive delta asks whether
        // content can scroll toward its start. The values 0 and 1 match the horizontal and
        // vertical orientation constants.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> this.child?.canScrollHorizontally(direction) == true
            1 -> this.child?.canScrollVertically(direction) == true
            else -> throw IllegalArgumentException()
        }
    }
    /**
     * This is resolved on each access, so swapping the child takes effect on the next event.
     */
    private val child: RecyclerView?
        get() {
            return findChildRecyclerView()
        }

    private val parentViewPager: RecyclerView?
        get() {
            // Walks up through non-RecyclerView ancestors, stops at the first RecyclerView, and
            // returns null at the root.
            var parent = this.parent as? View
            while (parent != null && parent !is RecyclerView) {
                parent = parent.parent as? View
            }
            return parent as? RecyclerView
        }

}

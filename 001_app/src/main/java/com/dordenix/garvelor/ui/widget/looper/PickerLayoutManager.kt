/*
 * Turns a PickRecycleVew into a snapping picker. A LinearSnapHelper settles the nearest child in
 * the centre. On each scroll step, and when scrolling goes idle, the manager finds that centred
 * child and tells the listener if its position differs from the last one reported. After layout
 * and on each scroll step, it resizes children along the scroll axis to itemHeight and gives each
 * FadeViewHolder its distance from the centre. Attaching it to another RecyclerView type throws.
 */
package com.dordenix.garvelor.ui.widget.looper

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import ui.holder.FadeViewHolder
import kotlin.math.abs

@Suppress("HardCodedStringLiteral")
class PickerLayoutManager @JvmOverloads constructor(
    context: Context, orientation: Int = LinearLayoutManager.VERTICAL
) : LinearLayoutManager(context, orientation, false) {

    private var snapHelper = LinearSnapHelper()

    private var listener: OnItemSelectedListener? = null

    private var recyclerView: PickRecycleVew? = null

    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Returns the adapter position of the child the snap helper would centre, or NO_POSITION when
     * it finds none.
     */
    fun findCenterPosition(): Int {
        val snappingView: View = snapHelper.findSnapView(this) ?: return RecyclerView.NO_POSITION
        return getPosition(snappingView)
    }

    /**
     * With no listener, nothing is tracked and selectedPosition stays unchanged. Repeated calls
     * for the same centred item report it once.
     */
    private fun notifySelectionChanged() {
        if (listener == null) {
            return
        }

        val currentPosition = findCenterPosition()
        if (currentPosition < 0) {
            return
        }

        if (selectedPosition != currentPosition) {
            selectedPosition = currentPosition
            LogUtils.i("选中位置变化:$currentPosition")
            listener?.onItemSelected(currentPosition)
        }
    }

    private fun updateHorizontalScale(){
        val parentMiddle = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            recyclerView?.let {
                // Horizontal pickers use itemHeight as each child's width; the new size applies on
                // the next layout pass.
                if (it.itemHeight != child.measuredWidth) {
                    val layoutParams = child.layoutParams
                    layoutParams?.width = it.itemHeight
                    child.layoutParams = layoutParams
                }
            }

            val childCenter =
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
            // Signed offset from the middle; 100 once the child is a full width away
            val distanceToCenter = parentMiddle - childCenter
            // Example: a middle of 300, a child centre of 250 and a width of 168 give distance 50
            // and percentage 29, and a centre of 350 gives -29. Any child 168 or more away, or of
            // zero width, gets 100.
            val percentage =
                if (abs(distanceToCenter) >= child.measuredWidth) 100
                else (100 * distanceToCenter / child.measuredWidth).toInt()

            // percentage2 is the unsigned offset as a fraction of the list width. A zero or
            // missing width divides by Int.MAX_VALUE, so the result is near 0.
            val parentWidth = recyclerView?.width?.takeIf { it > 0 }?:Int.MAX_VALUE
            val percentage2 = abs(distanceToCenter) / parentWidth
            val holder = recyclerView?.getChildViewHolder(child)
            if(holder is FadeViewHolder){
                holder.applyFadeScale(percentage, percentage2)
            }
        }
    }

    private fun updateVerticalScale() {
        val parentMiddle = height/2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            recyclerView?.let {
                if (it.itemHeight != child.measuredHeight) {
                    val layoutParams = child.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = it.itemHeight
                        child.layoutParams = layoutParams
                    }
                }
            }

            val childCenter =
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
            // Signed offset from the middle; 100 once the child is a full height away
            val distanceToCenter = parentMiddle - childCenter
            // Same formula along the vertical axis: a child above the middle gets a positive
            // value, and one below it a negative value.
            val percentage =
                if (abs(distanceToCenter) >= child.measuredHeight) 100
                else (100 * distanceToCenter / child.measuredHeight).toInt()

            val parentHeight = recyclerView?.height?.takeIf { it > 0 }?:Int.MAX_VALUE
            val percentage2 = abs(distanceToCenter) / parentHeight

            val holder = recyclerView?.getChildViewHolder(child)
            if(holder is FadeViewHolder){
                holder.applyFadeScale(percentage, percentage2)
            }
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view as? PickRecycleVew
        snapHelper.attachToRecyclerView(view)
        if(view !is PickRecycleVew) throw Exception("PickerLayoutManager only can user for PickRecycleVew")
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Pre-layout passes are skipped because child positions there are not final.
        if (itemCount < 0 || state.isPreLayout) return
        if (orientation == HORIZONTAL) {
            updateHorizontalScale()
        } else if (orientation == VERTICAL) {
            updateVerticalScale()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        System.out.print("滑动位置变化:$state")
        // Reporting on idle catches the position reached after the last scroll step, since each
        // scroll step reports before it moves.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifySelectionChanged()
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Selection and fade values come from child positions before super applies this dx, so
        // they trail the scroll by one step.
        notifySelectionChanged()
        updateHorizontalScale()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        System.out.print("滑动位置变化scrollVerticallyBy:$state")
        notifySelectionChanged()
        updateVerticalScale()
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    /**
     * Auto-measure lets the RecyclerView size itself from its laid-out children when its spec is
     * wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}

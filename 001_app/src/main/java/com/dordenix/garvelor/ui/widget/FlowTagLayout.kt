/*
 * Rebuilds every tag view from the adapter whenever an adapter is set or the current one reports a
 * change. Checked positions sit in a sorted set, which taps update according to the checked mode.
 * onMeasure and onLayout walk the same children with the same wrap test, so the rows measured are
 * the rows laid out, and GONE children take no space. Each child's margins count toward its width
 * and height.
 */
package com.dordenix.garvelor.ui.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ListAdapter

/**
 * Lays out the adapter's tag views left to right, wrapping to a new row when a row is full. A tap
 * on a tag is passed to the OnTagClickListener; an adapter that is a CheckedStateProvider marks
 * its checked tags (selected, and checked when the view is Checkable).
 */
class FlowTagLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Called after the tap has updated the checked set, so the listener sees the new state.
     */
    interface OnTagClickListener {
        fun onTagClick(parent: FlowTagLayout, view: View, position: Int)
    }

    /**
     * Asked only when tags are reloaded, to seed the checked set. Later taps do not write back to
     * it.
     */
    interface CheckedStateProvider {
        fun isChecked(position: Int): Boolean
    }

    private var onTagClickListener: OnTagClickListener? = null

    /**
     * Both change and invalidation rebuild all tags, which also drops the checked set and reseeds
     * it from the provider.
     */
    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            reloadTags()
        }

        override fun onInvalidated() {
            reloadTags()
        }
    }

    /**
     * Unregisters from the old adapter before registering with the new one, so only the current
     * adapter triggers reloads. Setting null just removes every tag.
     */
    var adapter: ListAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            reloadTags()
        }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    // 0: taps check nothing; 1: one tag; 2: any tags; 3: any tags, with the first tag ("no limit")
    // excluding the others.
    private var tagCheckedMode = 0
    /**
     * Holds child indexes in the order reloadTags added them.
     */
    private val checkedPositions = sortedSetOf<Int>()

    /**
     * Does not touch the current checked set. Only later taps follow the new mode.
     */
    fun setTagCheckedMode(mode: Int) {
        tagCheckedMode = mode
    }

    /** The values at the checked positions, in tag order. */
    fun checkedValues(values: List<Int>): List<Int> = checkedPositions.mapNotNull { values.getOrNull(it) }

    /**
     * In mode 3 with [0] checked, tapping 2 drops 0 and leaves [2]. Tapping 2 again empties the
     * set, and 0 is re-added. Tapping 0 always leaves just [0]. In mode 1, tapping the checked tag
     * clears the set and adds nothing, so it unchecks. Values outside 0..3 fall through as plain
     * toggles, like mode 2.
     */
    private fun toggleTag(position: Int) {
        // Read before any clearing, so it reflects the state at the moment of the tap.
        val checked = position !in checkedPositions
        when (tagCheckedMode) {
            0 -> return
            1 -> checkedPositions.clear()
            3 -> if (position == 0) checkedPositions.clear() else checkedPositions.remove(0)
        }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        // In mode 3 nothing checked means no limit.
        if (tagCheckedMode == 3 && checkedPositions.isEmpty()) checkedPositions.add(0)
        // Repaints every child, because modes 1 and 3 can uncheck tags other than the tapped one.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i in checkedPositions
            (child as? Checkable)?.isChecked = i in checkedPositions
        }
    }

    private fun reloadTags() {
        removeAllViews()
        checkedPositions.clear()
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            // Passes null as convertView, so each reload gets a new view for every position.
            val child = adapter.getView(position, null, this)
            // A tag starts unchecked when the adapter is not a provider or returns false.
            val checked = (adapter as? CheckedStateProvider)?.isChecked(position) == true
            child.isSelected = checked
            (child as? Checkable)?.isChecked = checked
            if (checked) checkedPositions.add(position)
            // Captures this tag's position, which stays valid until the next reload.
            child.setOnClickListener {
                toggleTag(position)
                onTagClickListener?.onTagClick(this, it, position)
            }
            addView(child)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // The width available to rows. A 300px spec with 16px padding on each side leaves 268.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Wraps only when the row already holds a tag, so a tag wider than maxWidth gets a row
            // of its own. An UNSPECIFIED width never wraps. With maxWidth 268 and three tags 100
            // wide, the third makes 300 > 268 and starts row two, giving usedWidth 200.
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth > 0 && lineWidth + w > maxWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        // Closes the last row, which the loop never flushes.
        usedWidth = maxOf(usedWidth, lineWidth)
        height += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Equivalent to the onMeasure test, (x − paddingLeft) + w > width − horizontal
            // padding, so rows match when the laid-out width equals the measured one.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(
                x + lp.leftMargin,
                y + lp.topMargin,
                x + lp.leftMargin + child.measuredWidth,
                y + lp.topMargin + child.measuredHeight
            )
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    /**
     * These overrides make every child's params MarginLayoutParams, the type onMeasure and
     * onLayout cast to.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}

/*
 * Shows tags from a RequireTagOptions as tappable chips and keeps the user's choice in
 * options.selectArray, keyed by tag id and limited by maxSelectCount. showStyle picks both the row
 * holder (background swap or tint) and how many rows appear. When isFilter is set and there are
 * more than six tags, bindOptions and reload reorder listData: selected tags first, then random
 * later tags up to six, then the six tags shown before. Taps go from a holder into onClickItem,
 * which edits selectArray, redraws the list and notifies the optional listener.
 */
package com.dordenix.garvelor.ui.profile.options

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import app.binding.SingleTextBinding2
import app.profile.TagItem2
import com.dordenix.garvelor.R
import util.ContextColorHelper
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RequireTagAdapter(
    private val listener: OnTagSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set from outside too (the one-step dialog assigns its options): the list redraws.
    var options: RequireTagOptions? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns null when options is unset or the position is past listData; such rows bind with
     * empty text and no selection.
     */
    private fun getItem(position: Int): TagItem2? {
        return options?.listData?.getOrNull(position)
    }

    private fun onClickItem(tag: TagItem2) {
        val theOptions = options ?: return
        // In single-select mode the map is cleared first, so any tap ends with only the tapped tag
        // selected. For example, with {A} selected, tapping A clears the map, puts A back, and the
        // listener fires because the size 1 equals the max.
        if (theOptions.maxSelectCount == 1) {
            theOptions.selectArray.clear()
        }
        if (theOptions.selectArray.containsKey(tag.id)) {
            theOptions.selectArray.remove(tag.id)
            notifyDataSetChanged()
            if (theOptions.maxSelectCount > 1) {
                listener?.onTagSelected(tag)
            }
        } else {
            // When the selection is full, the tag is not added; the toast appears only if its text
            // is non-null and non-empty.
            if (theOptions.selectArray.size >= theOptions.maxSelectCount) {
                theOptions.toast?.let {
                    if (it.isNotEmpty()) {
                        ToastUtils.showShort(it)
                    } else {
                        null
                    }
                }
            } else {
                theOptions.selectArray.put(tag.id, tag)
            }
            notifyDataSetChanged()
            // When maxSelectCount is above 1, the listener fires on every tap that reaches here,
            // whether or not the tag was added.
            if (theOptions.selectArray.size == theOptions.maxSelectCount) {
                listener?.onTagSelected(tag)
            } else if (theOptions.maxSelectCount > 1) {
                listener?.onTagSelected(tag)
            }
        }
    }

    override fun getItemCount(): Int {
        val theOptions = options
        // Style 1 shows at most six rows and other styles at most ten; with no options, two blank
        // rows are shown. For example, with 8 tags style 1 gives 6 and style 2 gives 8.
        if (theOptions?.showStyle == 1) {
            return minOf(6, theOptions.listData.size)
        }
        return minOf(10, theOptions?.listData?.size ?: 2)
    }

    override fun getItemViewType(position: Int): Int {
        val theOptions = options
        val style = theOptions?.showStyle ?: 1
        return when (style) {
            1 -> TYPE_SIMPLE
            2 -> TYPE_TINTED
            else -> TYPE_SIMPLE
        }
    }

    fun bindOptions(options: RequireTagOptions?) {
        this.options = options
        // Each selected value is replaced with the listData instance that has the same id, so the
        // removals in reorderItems match entries in the sets built from listData.
        if (options != null && options.selectArray.isNotEmpty() && options.listData.size > 6) {
            options.listData.forEach {
                if (options.selectArray.containsKey(it.id)) {
                    options.selectArray.put(it.id, it)
                }
            }
        }
        reorderItems()
    }

    fun reload() = reorderItems()

    private fun reorderItems() {
        val theOptions = options
        if (theOptions == null) {
            notifyDataSetChanged()
            return
        }
        val items = theOptions.listData
        // Nothing is reordered without filtering, or when there are no tags beyond the first six
        // to rotate in.
        if (!theOptions.isFilter || items.size <= 6) {
            notifyDataSetChanged()
            return
        }

        // Trace with tags 0..9, isFilter set and {8} selected: newItems starts as [8], previous
        // holds 0..5 and random holds 6, 7 and 9. All three random tags are drawn in random order,
        // then 0..5 follow in their original order, so the first six are 8, the three drawn tags,
        // 0 and 1.
        val newItems = mutableListOf<TagItem2>()

        // previous items
        val previousItems = items.subList(0, 6).toMutableSet()

        // random items
        val randomItems = items.subList(6, items.size).toMutableSet()

        // sticky selected
        val selectedItems = theOptions.selectArray.values
        // Selected tags are removed from both pools so none is added twice.
        for (selectedItem in selectedItems.toList()) {
            newItems.add(selectedItem!!)
            previousItems.remove(selectedItem)
            randomItems.remove(selectedItem)
        }

        // add random items
        while (newItems.size < 6 && randomItems.isNotEmpty()) {
            val tempItem = randomItems.random()
            randomItems.remove(tempItem)
            newItems.add(tempItem)
        }

        // all remaining
        newItems.addAll(randomItems)
        newItems.addAll(previousItems)

        // copy keeps the same selectArray with the new order. Because the next reload takes the
        // first six of this order as previous, it moves the tags just shown to the end.
        this.options = theOptions.copy(listData = newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A row counts as selected only if its tag id is a key in selectArray; a missing item or
        // missing options gives false.
        val selected = item?.let { options?.selectArray?.containsKey(it.id).run { this == true } } ?: false
        when (holder) {
            is SimpleTagViewHolder -> {
                holder.bind(item, selected)
            }
            is TintedTagViewHolder -> {
                holder.bind(item, selected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SIMPLE -> {
                SimpleTagViewHolder(parent, this::onClickItem)
            }
            TYPE_TINTED -> {
                TintedTagViewHolder(parent, this::onClickItem)
            }
            else -> {
                SimpleTagViewHolder(parent, this::onClickItem)
            }
        }
    }

    private class SimpleTagViewHolder(
        parent: ViewGroup,
        listener: (tag: TagItem2) -> Unit,
        private val binding: SingleTextBinding = SingleTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Updated on each bind so the click listener, set once in init, reports the tag this
         * recycled row currently shows. A null tag ignores the click, but the click is still
         * tracked.
         */
        private var tag: TagItem2? = null
        private var selected: Boolean = false

        init {
            itemView.setOnClickListener {
                tag?.let { listener.invoke(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bind(item: TagItem2?, selected: Boolean) {
            this.tag = item
            this.selected = selected

            binding.textView.text = item?.name ?: ""
            if (selected) {
                itemView.setBackgroundResource(R.drawable.base_n_4_radius_selected)
            } else {
                itemView.setBackgroundResource(R.color.colorI)
            }
            binding.textView.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        }

    }

    private class TintedTagViewHolder(
        parent: ViewGroup,
        listener: (tag: TagItem2) -> Unit,
        private val binding: SingleTextBinding2 = SingleTextBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        private var tag: TagItem2? = null
        private var selected: Boolean = false

        init {
            itemView.setOnClickListener { it ->
                tag?.let { listener.invoke(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bind(item: TagItem2?, selected: Boolean) {
            this.tag = item
            this.selected = selected

            binding.text.text = item?.name ?: ""
            val context = itemView.context
            if (selected) {
                // Only the tint changes, so the existing background drawable is kept and colored
                // colorLowerX when selected and colorI otherwise.
                itemView.backgroundTintList = ColorStateList.valueOf(
                    ContextColorHelper.getColorFromContext(context, R.color.colorLowerX)
                )
            } else {
                itemView.backgroundTintList = ColorStateList.valueOf(
                    ContextColorHelper.getColorFromContext(context, R.color.colorI)
                )
            }
            binding.text.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        }

    }

    /**
     * Called from onClickItem with the tapped tag, including deselecting taps when more than one
     * tag may be chosen.
     */
    interface OnTagSelectedListener {
        fun onTagSelected(item: TagItem2)
    }

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_SIMPLE = 1
        private const val TYPE_TINTED = 2
    }

}

/*
 * Base list adapter for selectable items, which diffs them by id for identity and by full value
 * for content.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class SelectListAdapter<T : RecyclerView.ViewHolder?> :
    ListAdapter<SelectListAdapter.SelectItem, T>(SelectDiffCallback()) {

    interface OnSelectListener {
        fun onSelect(item: SelectItem)
    }

    data class SelectItem(val id: Int, val text: String, val selected: Boolean) {
        override fun toString(): String {
            return "Select(id=$id, text=$text, isSelect=$selected)"
        }
    }

    class SelectDiffCallback : DiffUtil.ItemCallback<SelectItem>() {
        override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
            // Data class equality compares id, text and selected together.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Returning the new item as payload lets a bound view update in place, for example when
         * only selected flips.
         */
        override fun getChangePayload(oldItem: SelectItem, newItem: SelectItem): Any? {
            return newItem
        }
    }
}

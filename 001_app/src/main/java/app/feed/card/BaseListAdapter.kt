package app.feed.card

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of value items: an item is the same when it is equal.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> :
    ListAdapter<T, VH>(EqualItemCallback<T>()) {

    class EqualItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}

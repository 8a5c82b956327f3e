/*
 * Shows MoreInfoItem key/value rows in a RecyclerView. ListAdapter diffs each submitted list
 * against the previous one with diffCallback, creates a MoreInfoViewHolder per row, and binds each
 * row to its item.
 */
package app.childdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

open class MoreInfoAdapter : ListAdapter<MoreInfoItem, MoreInfoViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreInfoViewHolder {
        return MoreInfoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MoreInfoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MoreInfoItem>() {
            override fun areItemsTheSame(oldItem: MoreInfoItem, newItem: MoreInfoItem): Boolean {
                // Rows match by key alone, so an item whose value changed under the same key
                // updates in place. The contents check then uses data-class equality on key and
                // value.
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(oldItem: MoreInfoItem, newItem: MoreInfoItem): Boolean {
                return oldItem == newItem
            }

        }
    }
}

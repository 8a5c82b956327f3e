/*
 * Shows a nullable list of TagItem2 in a RecyclerView: setItems swaps the list and triggers a full
 * rebind, and each row gets an ItemViewHolder built with the optional text color.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.TagItem2

/**
 * 列表适配器
 *
 * @param textColor 文字颜色，为空时不修改
 */
class ItemAdapter(
    private val textColor: Int? = null
) : RecyclerView.Adapter<ItemViewHolder>() {
    private var items: List<TagItem2>? = null

    /**
     * Uses getOrNull, so a missing list or an out-of-range position yields null, which the holder
     * shows as empty text.
     */
    fun getItem(position: Int): TagItem2? {
        return items?.getOrNull(position)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent, textColor)
    }

    fun setItems(list: List<TagItem2>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}

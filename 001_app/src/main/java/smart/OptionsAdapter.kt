/*
 * Shows a mixed list of marker objects and RequireTagOptions, choosing each row kind from the
 * item's runtime class. setItems swaps the whole list, getItemViewType maps items to view types,
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills only tag rows.
 */
package smart

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import app.widget.recycler.UnknownMessageViewHolder

@StabilityInferred(parameters = 0)
class OptionsAdapter(val clickListener: OptionClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_PLACEHOLDER = 1
        private const val ITEM_TYPE_TAG = 2
        private const val VIEW_TYPE_ACTION = 3

        @StabilityInferred(parameters = 1)
        object HeaderItem

        @StabilityInferred(parameters = 1)
        object DividerItem
    }

    /**
     * Null until setItems is called; until then getItemCount reports 0 and getItem returns null
     * for every position.
     */
    private var items: List<Any>? = null

    fun getItem(position: Int): Any? = items?.getOrNull(position)

    fun setItems(list: List<Any>?) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // For [HeaderItem, three RequireTagOptions, DividerItem] this yields 1, 2, 2, 2, 3: a
        // placeholder, three tag panels and the action button. Unrecognised items also become
        // placeholders.
        return when (getItem(position)) {
            is HeaderItem -> VIEW_TYPE_PLACEHOLDER
            is RequireTagOptions -> ITEM_TYPE_TAG
            is DividerItem -> VIEW_TYPE_ACTION
            else -> VIEW_TYPE_PLACEHOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Placeholder and action rows carry no per-item data, so only tag holders are bound; a
        // mismatched item is skipped by the safe cast.
        when (holder) {
            is TagOptionViewHolder -> {
                (item as? RequireTagOptions)?.let { holder.bind(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_TAG -> TagOptionViewHolder(parent)
            VIEW_TYPE_PLACEHOLDER -> PlaceholderViewHolder(parent)
            VIEW_TYPE_ACTION -> ActionViewHolder(
                parent,
                clickListener
            )
            else -> UnknownMessageViewHolder(parent)
        }
    }

}

/*
 * Shows a list of strings as rows of one text view each. ListAdapter compares each newly submitted
 * list with the old one through DIFF and updates only the rows that changed.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSpringFestivalFilterBinding

/** The filter rows shown above a list (a ConcatAdapter's first part): one text row per filter. */
class FilterAdapter : ListAdapter<String, FilterAdapter.FilterHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder =
        FilterHolder(ItemSpringFestivalFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A row's text is the string at its position, and the holder keeps no other state.
     */
    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.binding.tvFilter.text = getItem(position)
    }

    class FilterHolder(val binding: ItemSpringFestivalFilterBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<String>() {
            // A string serves as its own identity, so rows with equal text count as the same item,
            // and an edited string shows as one row removed and another inserted.
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }
}

/*
 * A BaseAdapter that keeps its own copy of a list of strings and shows each one in a preview row,
 * reusing rows through view binding. submit replaces the whole list and tells the attached list to
 * redraw.
 */
package widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import databinding.ItemDemandPreviewBinding

/** A list of texts, one preview row (item_demand_preview) each. */
open class ArgumentsProviderAdapter : BaseAdapter() {
    private val items = ArrayList<String>()

    /**
     * Copies the list instead of keeping the caller's, so later changes to that list do not show
     * until the next submit.
     */
    fun submit(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound instead of inflated again; bind expects the view to be the
        // root of this same layout.
        val binding = convertView?.let { ItemDemandPreviewBinding.bind(it) }
            ?: ItemDemandPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.tvPreview.text = items[position]
        return binding.root
    }
}

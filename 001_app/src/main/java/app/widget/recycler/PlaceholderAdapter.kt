/*
 * Shows exactly one empty item: the holder wraps a bare View made from the parent's context and
 * binding does nothing, so the list holds one blank row.
 */
package app.widget.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderHolder>() {
    override fun onBindViewHolder(holder: PlaceholderHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderHolder {
        return PlaceholderHolder(parent)
    }

    override fun getItemCount(): Int = 1

    class PlaceholderHolder(
        val parent: ViewGroup,
        val itemView: View = View(parent.context)
    ) : RecyclerView.ViewHolder(itemView) {

    }
}

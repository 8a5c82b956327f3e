/*
 * Wraps a two-image layout, inflated with the parent's context but not attached to the parent, as
 * a RecyclerView row holder.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualImageBinding

class ListItemViewHolder(
    parent: ViewGroup,
    binding: DualImageBinding = DualImageBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
    }
}

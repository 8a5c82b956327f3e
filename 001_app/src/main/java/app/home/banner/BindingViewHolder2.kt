/*
 * Holds a two-text layout as a RecyclerView row. The layout is inflated against the parent but not
 * attached to it, and no data is bound here.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding

class BindingViewHolder2(
    private val parent: ViewGroup,
    private val binding: TwoTextBinding = TwoTextBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
}

/*
 * Blank spacer row whose height and background colour are set on each bind.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlainViewBinding
import app.util.dp

class PlaceholderViewHolder(
    parent: ViewGroup,
    private val binding: PlainViewBinding = PlainViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

) : RecyclerView.ViewHolder(binding.root) {
    fun bind(height: Int?, color: Int?) {
        // The height is skipped if the root has no layout params, and a null height becomes 0
        // before the dp conversion.
        binding.root.layoutParams?.let {
            it.height = (height?.toFloat() ?: 0f).dp
        }
        // A colour of 0 is fully transparent.
        binding.root.setBackgroundColor(color ?: 0)
    }
}

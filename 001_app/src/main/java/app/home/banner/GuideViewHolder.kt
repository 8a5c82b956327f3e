/*
 * Builds a RecyclerView row from an inflated icon frame whose icon, when tapped, calls the
 * supplied listener's guide callback through a debounced click handler.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconFrameBinding
import app.ui.ViewHelper.setDebouncedClickListener

class GuideViewHolder(
    parent: ViewGroup,
    private val listener: GuideListener,
    private val binding: IconFrameBinding = IconFrameBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.icon.setDebouncedClickListener {
            listener.onGuideClick()
        }
    }

    interface GuideListener {
        /**
         * The default body does nothing, so an implementer overrides it only where the tap
         * matters.
         */
        fun onGuideClick() {}
    }
}

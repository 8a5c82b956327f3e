/*
 * Holds a tappable text row whose debounced click calls OkListener.onConfirm, a no-op unless
 * overridden.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextFrameBinding
import app.ui.ViewHelper

class OkCardHolder(
    parent: ViewGroup,
    private val listener: OkListener,
    private val binding: TextFrameBinding = TextFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    interface OkListener {
        fun onConfirm() {}
    }

    init {
        // with(ViewHelper) puts the setDebouncedClickListener extension in scope for the click
        // binding.
        with(ViewHelper) {
            binding.contentLayout.setDebouncedClickListener {
                listener.onConfirm()
            }
        }
    }
}

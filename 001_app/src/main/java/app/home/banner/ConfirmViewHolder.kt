/*
 * Row holder whose whole layout forwards debounced clicks to a ConfirmListener.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameContentBinding
import app.ui.ViewHelper

class ConfirmViewHolder(
    parent: ViewGroup,
    listener: ConfirmListener,
    private val binding: FrameContentBinding = FrameContentBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    interface ConfirmListener {
        /**
         * The empty default body lets implementers skip overriding it.
         */
        fun onConfirm2() {}
    }

    init {
        // with brings ViewHelper's setDebouncedClickListener extension into scope for the
        // binding's layout.
        with(ViewHelper) {
            binding.layout.setDebouncedClickListener {
                listener.onConfirm2()
            }
        }
    }
}

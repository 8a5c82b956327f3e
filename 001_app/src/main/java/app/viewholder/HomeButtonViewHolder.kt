/*
 * Holds a single button row whose debounced click forwards to a one-method listener, set once at
 * construction.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleButtonBinding2
import app.ui.ViewHelper.setDebouncedClickListener

class HomeButtonViewHolder(
    parent: ViewGroup,
    listener: ButtonListener,
    private val binding: SingleButtonBinding2 = SingleButtonBinding2.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {

    fun interface ButtonListener {
        fun onHomeClick()
    }

    init {
        // The listener is captured here in init, so each holder keeps the listener it was created
        // with.
        binding.singleButton.setDebouncedClickListener {
            listener.onHomeClick()
        }
    }
}

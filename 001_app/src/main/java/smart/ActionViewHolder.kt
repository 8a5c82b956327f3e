/*
 * Row holding a single button, inflated without attaching to the parent so the RecyclerView can
 * add it itself.
 */
package smart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameButtonBinding

@StabilityInferred(parameters = 0)
class ActionViewHolder(
    parent: ViewGroup,
    val listener: OptionClickListener,
    val binding: FrameButtonBinding = FrameButtonBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is wired once at creation, so every click reports to it whichever position
        // the holder is reused for.
        binding.button.setOnClickListener { listener.onActionClick() }
    }
}

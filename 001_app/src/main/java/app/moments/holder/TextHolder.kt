/*
 * Shows a TextType's content in a single text view. A click only reports to the DynamicItem
 * through trackClick and triggers no navigation.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.DynamicItem
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem.TextType
import app.binding.SingleTextBinding
import app.ui.ViewHelper

// The binding names its view by its id; the name this holder reads it by.
private val SingleTextBinding.tvContent get() = textView

class TextHolder(
    parent: ViewGroup,
    private val binding: SingleTextBinding = SingleTextBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(text: TextType, outUI: DynamicItem) {
        binding.tvContent.text = text.content
        with(ViewHelper) {
            // The listener is set again on each bind, so a recycled holder reports the text it now
            // shows.
            binding.tvContent.setDebouncedClickListener {
                outUI.trackClick(text)
            }
        }
    }
}

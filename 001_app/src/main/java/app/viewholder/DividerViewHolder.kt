/*
 * Shows a pair of divider lines in the message tab, of which bind makes exactly one visible.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.DividerPairBinding
import com.dordenix.garvelor.ui.contact.MessageTabViewModel

/**
 * 分隔线视图持有者
 */
class DividerViewHolder(
    parent: ViewGroup,
    private val binding: DividerPairBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(parent,
        DividerPairBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * When isTopOrBottom is true only the bottom divider is visible, and when it is false only the
     * top one is.
     */
    fun bind(imUI: MessageTabViewModel.MessageUI.ChatDividerUI) {
        binding.dividerTop.isVisible = !imUI.isTopOrBottom
        binding.dividerBottom.isVisible = imUI.isTopOrBottom
    }

}

/*
 * Shows the adapter's selected entry as a single button with its selectText, and reports that
 * entry's selectId to the listener when tapped.
 */
package com.dordenix.garvelor.ui.register.single

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleButtonBinding
import ui.holder.FadeViewHolder

class DiplomaItemViewHolder(
    parent: ViewGroup,
    private val listener: SingleSelectAdapter.OnItemClickListener?,
    private val binding: SingleButtonBinding =
        SingleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : FadeViewHolder(binding.root) {
    private var item: RegisterSelectData? = null

    fun bind(item: RegisterSelectData?) {
        this.item = item
        binding.actionButton.text = item?.selectText
    }

    init {
        // Registered only once, so it reads the item from the last bind and skips the listener
        // while unbound or when the id is null.
        itemView.setOnClickListener {
            val selectId = item?.selectId
            if (selectId != null) {
                listener?.onItemClick(selectId)
            }
        }
    }
}

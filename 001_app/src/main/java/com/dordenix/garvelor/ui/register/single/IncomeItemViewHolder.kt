/*
 * Shows each unselected entry as a button-bar row with its selectText; a tap passes the entry's
 * selectId, not its adapter position, to the listener.
 */
package com.dordenix.garvelor.ui.register.single

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ButtonBarBinding3
import ui.holder.FadeViewHolder

open class IncomeItemViewHolder(
    parent: ViewGroup,
    private val listener: SingleSelectAdapter.OnItemClickListener?,
    private val binding: ButtonBarBinding3 =
        ButtonBarBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
) : FadeViewHolder(binding.root) {
    private var item: RegisterSelectData? = null

    fun bind(item: RegisterSelectData?) {
        this.item = item
        binding.button.text = item?.selectText
    }

    init {
        // The item is read at tap time, so a recycled holder reports its latest binding; null ids
        // are dropped.
        itemView.setOnClickListener {
            val selectId = item?.selectId
            if (selectId != null) {
                listener?.onItemClick(selectId)
            }
        }
    }
}

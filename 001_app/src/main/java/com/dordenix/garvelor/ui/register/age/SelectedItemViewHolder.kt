/*
 * Shows the selected number as a button, forwarding clicks the same way as the unselected row.
 */
package com.dordenix.garvelor.ui.register.age

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialButtonBinding
import app.profile.select.AgeAndHeightSelectData

class SelectedItemViewHolder(parent: ViewGroup, val listener: AgeAdapter.ItemSelectListener? = null, val binding :MaterialButtonBinding = MaterialButtonBinding.inflate(
    LayoutInflater.from(parent.context),
    parent,
    false
)): RecyclerView.ViewHolder(binding.root) {
    private var item: AgeAndHeightSelectData? = null

    init {
        // The listener is registered once and reads the field, so a recycled holder reports the
        // number bound last.
        itemView.setOnClickListener {
            item?.number?.let {
                listener?.onItemSelected(it)
            }

        }
    }

    fun bind(item: AgeAndHeightSelectData?) {
        this.item = item
        // A null item or number leaves the button text empty rather than showing "null".
        binding.button.text = (item?.number ?: "").toString()
    }
}

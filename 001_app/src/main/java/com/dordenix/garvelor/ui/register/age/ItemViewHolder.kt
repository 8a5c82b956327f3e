/*
 * Shows one selectable number as a button and reports clicks on the row to the listener with that
 * number.
 */
package com.dordenix.garvelor.ui.register.age

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintMaterialButtonBinding
import app.profile.select.AgeAndHeightSelectData

class ItemViewHolder(parent: ViewGroup, val listener: AgeAdapter.ItemSelectListener? = null, val binding :ConstraintMaterialButtonBinding = ConstraintMaterialButtonBinding.inflate(
    LayoutInflater.from(parent.context),
    parent,
    false
)): RecyclerView.ViewHolder(binding.root) {

    private var item: AgeAndHeightSelectData? = null
    init {
        // The listener is set once and reads the item bound last, so a recycled holder reports its
        // current row, and a null item or number sends nothing.
        itemView.setOnClickListener {
            item?.number?.let {
                listener?.onItemSelected(it)
            }
        }
    }
    fun bind(item: AgeAndHeightSelectData?) {
        this.item = item
        binding.materialButton.text = (item?.number ?: "").toString()
    }
}

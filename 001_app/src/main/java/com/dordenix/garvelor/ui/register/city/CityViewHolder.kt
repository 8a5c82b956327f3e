/*
 * Shows one city entry as a button row in a RecyclerView and passes taps to the CityPickListener
 * supplied by the adapter.
 */
package com.dordenix.garvelor.ui.register.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionButtonBinding

/**
 * The binding defaults to inflating into parent without attaching.
 */
class CityViewHolder(parent: ViewGroup,
                     private val itemSelectListener: CityPickListener,
                     private val binding: ActionButtonBinding = ActionButtonBinding.inflate(
                         LayoutInflater.from(parent.context), parent, false
                     )
) : RecyclerView.ViewHolder(binding.root){

    fun bind(provinceItem: CityNewRegisterModel.CityListItem.CityItem) {
        binding.materialButton.text = provinceItem.cityResponse.name
        // Set on each bind, so a recycled row reports the item it now shows, not an earlier one.
        itemView.setOnClickListener { onItemClick(provinceItem, it) }
    }

    private fun onItemClick(provinceItem: CityNewRegisterModel.CityListItem.CityItem, view: View) {
        itemSelectListener.onCityPicked(provinceItem)
    }
}

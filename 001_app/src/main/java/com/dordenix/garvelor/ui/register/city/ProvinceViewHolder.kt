/*
 * Fills a ButtonLayoutBinding row with a city name; it differs from CityViewHolder only in layout,
 * and row taps go to the CityPickListener.
 */
package com.dordenix.garvelor.ui.register.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonLayoutBinding

class ProvinceViewHolder(parent: ViewGroup,
                         private val itemSelectListener: CityPickListener,
                         private val binding: ButtonLayoutBinding = ButtonLayoutBinding.inflate(
                             LayoutInflater.from(parent.context), parent, false
                         )
) : RecyclerView.ViewHolder(binding.root){

    fun bind(provinceItem: CityNewRegisterModel.CityListItem.CityItem) {
        binding.button.text = provinceItem.cityResponse.name
        // Replaced on every bind, so a recycled row reports its current item; the click is taken
        // on the whole row view.
        itemView.setOnClickListener { onItemClick(provinceItem, it) }
    }

    private fun onItemClick(provinceItem: CityNewRegisterModel.CityListItem.CityItem, view: View) {
        itemSelectListener.onCityPicked(provinceItem)
    }
}

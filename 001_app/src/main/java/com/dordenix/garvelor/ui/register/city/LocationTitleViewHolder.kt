/*
 * Inflates a title-only row without attaching it to the parent, since RecyclerView attaches it,
 * and shows the region name of a LocationTitle item in its label.
 */
package com.dordenix.garvelor.ui.register.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleOnlyBinding

class LocationTitleViewHolder(
    parent: ViewGroup,
    private val binding: TitleOnlyBinding = TitleOnlyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(itemData: CityNewRegisterModel.CityListItem.LocationTitle) {
        with(binding) {
            label.text = itemData.text
        }
    }
}

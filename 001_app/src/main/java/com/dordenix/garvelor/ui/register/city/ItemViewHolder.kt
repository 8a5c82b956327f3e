/*
 * Holds a title row for the city list: bind copies the Title item's text into the row's text view,
 * and the row has no click handling.
 */
package com.dordenix.garvelor.ui.register.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBinding2

class ItemViewHolder(parent: ViewGroup,
                     private val binding: TitleBinding2 = TitleBinding2.inflate(
                         LayoutInflater.from(parent.context), parent, false
                     )
) : RecyclerView.ViewHolder(binding.root){

    fun bind(itemData: CityNewRegisterModel.CityListItem.Title) {
        binding.tvTitle.text = itemData.text
    }
}

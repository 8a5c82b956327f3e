/*
 * Tells DiffUtil that two rows are the same entry when they share a subtype and key, and that
 * their content is unchanged when the data classes are equal.
 */
package com.dordenix.garvelor.ui.register.city

import androidx.recyclerview.widget.DiffUtil

class CityItemDiffCallback : DiffUtil.ItemCallback<CityNewRegisterModel.CityListItem>() {
    override fun areItemsTheSame(
        oldItem: CityNewRegisterModel.CityListItem,
        newItem: CityNewRegisterModel.CityListItem
    ): Boolean {
        // The class check stops a Title and a CityItem that happen to share the same text key from
        // being treated as one row.
        return oldItem::class == newItem::class && oldItem.key == newItem.key
    }

    override fun areContentsTheSame(
        oldItem: CityNewRegisterModel.CityListItem,
        newItem: CityNewRegisterModel.CityListItem
    ): Boolean {
        return oldItem == newItem
    }
}

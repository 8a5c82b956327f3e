/*
 * Turns the model's flat list of rows into RecyclerView views by giving each row one of four view
 * types and a matching holder. getItemViewType picks the type from the item's subtype and its
 * isCurrentCity flag. onCreateViewHolder maps that type to a holder, and onBindViewHolder binds
 * only when the holder and item kinds agree. Both city holders get the pick listener, while the
 * title holders get none. New lists go through ListAdapter, which diffs them with
 * CityItemDiffCallback.
 */
package com.dordenix.garvelor.ui.register.city

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.widget.recycler.UnknownMessageViewHolder

class CityListAdapter(private val listener: CityPickListener) : ListAdapter<CityNewRegisterModel.CityListItem, RecyclerView.ViewHolder>(CityItemDiffCallback()) {
    companion object {
        val VIEW_TYPE_CURRENT_CITY = 0
        val VIEW_TYPE_CITY = 1
        private const val VIEW_TYPE_TITLE = 2
        private const val VIEW_TYPE_LOCATION_TITLE = 3
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CityNewRegisterModel.CityListItem.Title -> {
                VIEW_TYPE_TITLE
            }
            is CityNewRegisterModel.CityListItem.LocationTitle -> {
                VIEW_TYPE_LOCATION_TITLE
            }
            is CityNewRegisterModel.CityListItem.CityItem -> {
                // The model recomputes this flag whenever the selection changes. When the flag
                // flips, the row's contents differ, so the row is rebound and can move between the
                // two city layouts.
                if (item.isCurrentCity) {
                    VIEW_TYPE_CURRENT_CITY
                } else {
                    VIEW_TYPE_CITY // 当前位置与其他位置使用不同的布局
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = getItem(position)
        // Current-city rows go to CityViewHolder and other cities to ProvinceViewHolder. A holder
        // whose item is of another kind is left unbound.
        if (holder is CityViewHolder) {
            if (itemData is CityNewRegisterModel.CityListItem.CityItem) {
                holder.bind(itemData)
            }
        } else if (holder is ProvinceViewHolder) {
            if (itemData is CityNewRegisterModel.CityListItem.CityItem) {
                holder.bind(itemData)
            }
        } else if (holder is ItemViewHolder) {
            if (itemData is CityNewRegisterModel.CityListItem.Title) {
                holder.bind(itemData)
            }
        } else if (holder is LocationTitleViewHolder) {
            if (itemData is CityNewRegisterModel.CityListItem.LocationTitle) {
                holder.bind(itemData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CURRENT_CITY -> {
                CityViewHolder(parent, listener)
            }
            VIEW_TYPE_CITY -> {
                ProvinceViewHolder(parent, listener)
            }
            VIEW_TYPE_TITLE -> {
                ItemViewHolder(parent)
            }
            VIEW_TYPE_LOCATION_TITLE -> {
                LocationTitleViewHolder(parent)
            }
            else -> {
                // Reached only for view types outside 0 to 3, which getItemViewType never returns
                // because its when covers every CityListItem subtype.
                UnknownMessageViewHolder(parent)
            }
        }
    }
}

/*
 * Shows a list of numbers and draws the one equal to selectedId with its own view type and holder.
 * Taps only reach the listener, and the highlight moves only when the owner calls setSelectedId or
 * submitItems, each of which redraws every row.
 */
package com.dordenix.garvelor.ui.register.age

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.select.AgeAndHeightSelectData
import app.profile.select.SelectViewHolder

@SuppressLint("NotifyDataSetChanged")
class AgeAdapter(val listener: ItemSelectListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var items : List<AgeAndHeightSelectData>? = null
    /**
     * The setter is renamed on the JVM so it doesn't clash with setSelectedId below, and assigning
     * the property directly skips the redraw.
     */
    @set:JvmName("assignSelectedId") var selectedId:Int ?= null
    fun submitItems(dataList : List<AgeAndHeightSelectData> ,selectedId :Int?){
        this.items = dataList
        this.selectedId = selectedId
        notifyDataSetChanged()

    }

    fun setSelectedId(selectedId: Int?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }
    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    // 0: selectable item, 1: any other entry, 2: the selected item
    override fun getItemViewType(position: Int): Int {
        val item = items?.getOrNull(position)
        if (item == null || item.type != 0) {
            return 1
        }
        // Example: with selectedId 30, a type-0 item numbered 30 gets 2 and one numbered 29 gets
        // 0.
        return if (item.number == selectedId) 2
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position)
        when (holder) {
            is ItemViewHolder -> {
                holder.bind(item)
            }
            is SelectedItemViewHolder -> {
                holder.bind(item)
            }
            is SelectViewHolder -> {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ItemViewHolder(parent,listener)
            }
            1 -> {
                SelectViewHolder(parent)
            }
            2 -> {
                SelectedItemViewHolder(parent,listener)
            }
            else -> {
                // Type 1 and any unknown type share SelectViewHolder, built without the listener,
                // so those rows report no taps.
                SelectViewHolder(parent)
            }
        }
    }

    interface ItemSelectListener{
        fun onItemSelected(number:Int)
    }
}

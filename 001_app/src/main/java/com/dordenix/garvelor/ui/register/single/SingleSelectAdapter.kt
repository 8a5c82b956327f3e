/*
 * Lists RegisterSelectData entries and picks a layout per row from the current selection: the
 * matching row becomes a DiplomaItemViewHolder and every other row an IncomeItemViewHolder. Both
 * setters call notifyDataSetChanged, so view types are recomputed and rows rebuilt. Holders send
 * the tapped selectId to the listener.
 */
package com.dordenix.garvelor.ui.register.single

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
class SingleSelectAdapter(private val listener: SingleSelectAdapter.OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object

    private var items: List<RegisterSelectData>? = null
    private var selectedId: Int? = null
    /**
     * Returns null when no list is set or the position is out of range, instead of throwing.
     */
    fun getItem(position: Int) = items?.getOrNull(position)
    fun setSelectedId(selectedId: Int?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    fun setItems(items: List<RegisterSelectData>?, selectedId: Int?) {
        this.items = items
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    // The selected item uses view type 1, all others 0
    override fun getItemViewType(position: Int): Int {
        // Example: with selectedId 2, only the item whose selectId is 2 gets type 1. A null item
        // and a null selectedId also compare equal and give 1.
        return if (getItem(position)?.selectId == selectedId) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        when (holder) {
            is DiplomaItemViewHolder -> holder.bind(item)
            is IncomeItemViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            DiplomaItemViewHolder(parent, listener)
        } else {
            IncomeItemViewHolder(parent, listener)
        }
    }
}

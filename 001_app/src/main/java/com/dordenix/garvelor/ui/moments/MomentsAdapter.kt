/*
 * Feeds paged moment items into a RecyclerView, picks a holder for each kind of item, and reports
 * items as they come on screen. getItemViewType turns each item's class into a number, and
 * onCreateViewHolder turns that number into a holder. onBindViewHolder then casts the item back to
 * the class that produced the number, so the two mappings must stay in step. Attaching a view
 * reports its item to the exposure trackers, and the DiffUtil callback matches items by class plus
 * id.
 */
package com.dordenix.garvelor.ui.moments

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem
import app.moments.data.RevealMomentExpose
import app.moments.holder.LiveListViewHolder
import app.moments.holder.MomentViewHolder
import app.moments.holder.SupremeViewHolder
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.ui.RevealQueue
import app.widget.recycler.UnknownMessageViewHolder

internal class MomentsAdapter(
    private val requestManager: RequestManager,
    private val provider: Provider2<String>,
    private val momentExpose: RevealMomentExpose,
    private val childExpose: RevealQueue,
    private val listener: Listener
) : PagingDataAdapter<MomentItem, RecyclerView.ViewHolder>(ITEM_CALLBACK) {
    interface Listener : MomentViewHolder.MomentActionListener

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Paging placeholders come back as null here, and such positions are left unbound.
        var momentItem: MomentItem? = null
        getItem(position)?.also {
            momentItem = it
        } ?: return
        if (viewHolder is MomentViewHolder) {
            // The cast holds because type 3 comes only from a DynamicItem, and type 3 is the only
            // type that builds a MomentViewHolder.
            viewHolder.bind(momentItem as MomentItem.DynamicItem)
        } else if (viewHolder is LiveListViewHolder) {
            viewHolder.bindItems(momentItem as MomentItem.LiveItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (itemViewType) {
            // The numbers are the values of the companion constants: 1 is a TopEntranceItem, 2 a
            // LiveItem and 3 a DynamicItem. A SphVideoItem (4) and any other item fall back to
            // UnknownMessageViewHolder.
            1 -> SupremeViewHolder(parent)
            2 -> LiveListViewHolder(parent, requestManager)
            3 -> MomentViewHolder(parent, requestManager, provider, listener)
            4 -> UnknownMessageViewHolder(parent)
            else -> UnknownMessageViewHolder(parent)
        }
    }

    override fun getItemViewType(itemPosition: Int): Int {
        return when (getItem(itemPosition)) {
            is MomentItem.DynamicItem -> MODEL_ITEM_1
            is MomentItem.TopEntranceItem -> MODEL_ITEM_2
            is MomentItem.LiveItem -> MODEL_ITEM_3
            is MomentItem.SphVideoItem -> MODEL_ITEM_4
            else -> MODEL_ITEM_0
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs on every attach, so an item scrolled back into view is reported again. A holder
        // that has lost its adapter position is ignored.
        val item = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { getItem(it) } ?: return
        if (item is MomentItem.ResponseItem) {
            momentExpose.attachItem(item)
            // Children are queued only when the item is both a ResponseItem and a DynamicItem,
            // with one queueReveal call per child under the parent's position.
            if (item is MomentItem.DynamicItem &&
                item.childList.isNotEmpty()
            ) {
                item.childList.forEach {
                    childExpose.queueReveal(item.position, it, 20)
                }
            }
        }
    }

    companion object {
        private const val MODEL_ITEM_0 = 0
        private const val MODEL_ITEM_1 = 3
        private const val MODEL_ITEM_2 = 1
        private const val MODEL_ITEM_3 = 2
        private const val MODEL_ITEM_4 = 4

        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<MomentItem>() {
            override fun areItemsTheSame(oldItem: MomentItem, newItem: MomentItem): Boolean {
                // Comparing the class as well as the id keeps two kinds of item that share an id
                // from being treated as the same row.
                return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: MomentItem, newItem: MomentItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}

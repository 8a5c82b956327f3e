/*
 * Shows a page of recommended children as history cards for the one-day list, and tells Glide
 * which photo to preload for each position. Paging supplies Child items, matched by childId. Each
 * bind hides the VIP level where the parent's label is switched off and wraps the child in the
 * history screen's card model. The Listener turns the history card's adapter callbacks into this
 * page's own tap actions.
 */
package com.dordenix.garvelor.ui.feed.list

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.child.Child
import app.child.ChildInfo
import app.feed.card.CardUIParameter
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.CardViewHolder
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem
import vip.VipLabelSource

/** The one-day history's list (SingleDayHistoryFragment): its day's recommended children. */
typealias SingleDayHistoryAdapter = HistoryAdapter

/**
 * The one-day history's cards, as the history list draws them; a card whose VIP label was
 * switched off (VipLabelSource) shows none. Preloads each card's first photo.
 */
class HistoryAdapter(
    private val requestManager: RequestManager,
    private val sizeProvider: ViewPreloadSizeProvider<Child>,
    private val listener: Listener,
) : PagingDataAdapter<Child, CardViewHolder>(ChildDiff()), ListPreloader.PreloadModelProvider<Child> {

    /**
     * Size provider for the cards' photo views, handed to every holder. It is separate from
     * sizeProvider, which measures whole item views for preloading.
     */
    private val photoSizes = ViewPreloadSizeProvider<String>()

    /**
     * Each new holder's item view becomes the reference size for preloaded items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(parent, requestManager, photoSizes, listener).also { sizeProvider.setView(it.itemView) }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // A null item is a placeholder that has not loaded yet, and the holder is left unbound.
        val child = getItem(position) ?: return
        // A hidden label is drawn by passing a copy with vipLevel 0, so the paged item itself
        // stays as loaded.
        val shown = if (VipLabelSource.isHidden(child.parentId)) child.copy(vipLevel = 0) else child
        holder.bind(UiItem.CardUi(ChildInfo(shown), CardUIParameter(isRecommendHistory = true), true, false))
    }

    /**
     * peek reads the item without triggering a page load. An out-of-range position or an unloaded
     * item gives an empty list.
     */
    override fun getPreloadItems(position: Int): List<Child> =
        if (position in 0 until itemCount) listOfNotNull(peek(position)) else emptyList()

    /**
     * Uses the first big-card photo, preferring medium, then large, then small. No photo or an
     * empty URL means nothing is preloaded.
     */
    override fun getPreloadRequestBuilder(item: Child): RequestBuilder<*>? =
        item.feedBigCardPhotos2(false)?.firstOrNull()
            ?.let { it.medium ?: it.large ?: it.small }
            ?.takeIf { it.isNotEmpty() }
            ?.let { requestManager.load(it) }

    /** A card's actions: the card reports its taps through the history card's callbacks. */
    interface Listener : HistoryV2Fragment.HistoryAdapter.AdapterListener {
        fun onPhotoClick(child: Child)
        fun onVideoClick(child: Child)
        fun onCardClick(child: Child)
        fun onMasqueClick(child: Child)
        fun onDetailClick(child: Child)
        override fun onMoreClick(child: Child)
        fun onChatNowClick(child: Child)
        fun call(child: Child)
        fun onVipLabelClick(child: Child)
        fun onCollectClick(child: Child)

        /**
         * The AdapterListener callbacks below are forwarded to this page's tap handlers, and
         * onTipClick is ignored here.
         */
        override fun onBind(child: Child) = onDetailClick(child)
        override fun onUnbind(childBase: Child) = onVipLabelClick(childBase)
        override fun onBindSelected(child: Child) = onCardClick(child)
        override fun onUnbindSelected(child: Child) = onPhotoClick(child)
        override fun onCallClicked(child: Child) = call(child)
        override fun onChildSelected(child: Child) = onCardClick(child)
        override fun onLockedCardClick(child: Child) = onMasqueClick(child)
        override fun onTipClick(ui: UiItem.DateUi) {}
    }

    private class ChildDiff : DiffUtil.ItemCallback<Child>() {
        /**
         * The same childId means the same card. Contents compare by data-class equality, so any
         * changed field rebinds it.
         */
        override fun areItemsTheSame(oldItem: Child, newItem: Child) = oldItem.childId == newItem.childId
        override fun areContentsTheSame(oldItem: Child, newItem: Child) = oldItem == newItem
    }
}

/*
 * Shows a chat conversation in a RecyclerView, using ListAdapter so that a new list is diffed
 * against the old one and only changed rows are rebound. Each ItemUI subtype is mapped to an
 * integer view type, that code picks the holder class in onCreateViewHolder, and the holder's
 * class then picks the cast used when binding. A change payload is always the new item, so changed
 * rows go through the three-argument bind. There, three holder types are rebound without calling
 * onItemBind, and every other row gets a full bind. One ItemListener object is passed to most
 * holders and is told about each full bind.
 */
package com.dordenix.garvelor.ui.contact.im

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem as ItemUI
import contact.im.holder.ChatItemViewHolder
import contact.im.holder.ChildOtherViewHolder
import contact.im.holder.PictureMessageViewHolder
import contact.im.holder.PictureStatusMessageViewHolder
import contact.im.holder.RepliedMessageViewHolder
import contact.im.holder.RichTextMessageViewHolder
import contact.im.holder.SafeTipViewHolder
import contact.im.holder.TextMessageViewHolder
import contact.im.holder.TextStatusViewHolder
import contact.im.holder.TipViewHolder
import contact.im.holder.VoiceMessageViewHolder
import contact.im.holder.VoiceStatusViewHolder
import app.home.banner.ChildActionListener
import im.message.IMMessage
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.widget.recycler.UnknownMessageViewHolder

/**
 * The requestManager and listener are shared by every holder built here, and the provider goes
 * only to the card and recommended-child holders.
 */
@StabilityInferred(parameters = 0)
class ImAdapter(
    private val requestManager: RequestManager,
    private val provider: Provider2<String>,
    private val listener: ItemListener
) : ListAdapter<ItemUI, RecyclerView.ViewHolder>(
    diffCallback
), ListPreloader.PreloadModelProvider<String> {

    companion object {
        /**
         * Two rows are the same item only when both the runtime class and the id match. For
         * example, a TextSelf and a TipUI that both have id 5 are treated as a removal plus an
         * insertion, not as a change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ItemUI>() {
            override fun areItemsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean {
                return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ItemUI, newItem: ItemUI): Boolean {
                // Compares contents with the item classes' own equals, so any property that equals
                // checks will trigger a rebind when it changes.
                return oldItem == newItem
            }

            // The payload is never null, so every content change reaches the payload-aware
            // onBindViewHolder with a non-null first payload and takes its partial path.
            override fun getChangePayload(oldItem: ItemUI, newItem: ItemUI): Any? {
                return newItem
            }
        }
    }

    /**
     * These codes must match the branches in onCreateViewHolder. A code with no branch there falls
     * to UnknownMessageViewHolder. A new ItemUI subtype needs a code here, a holder there, and a
     * cast in onBindViewHolder, because this when has no else.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ItemUI.RichTextOtherUI -> 23
            is ItemUI.ReplyOriUI -> 24
            is ItemUI.CardItem -> 1
            is ItemUI.ImageOtherUI -> 22
            is ItemUI.ImageSelfUI -> 25
            is ItemUI.TextOtherUI -> 20
            is ItemUI.TextSelf -> 10
            is ItemUI.IMRecommendChildUI -> 26
            is ItemUI.TipUI -> 2
            is ItemUI.SafeTipUI -> 27
            is ItemUI.VoiceOther -> 21
            is ItemUI.VoiceSelf -> 11
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imuiItem = getItem(position)
        // Runs before the holder-specific bind on every full bind, including rows whose holder has
        // no branch below.
        listener.onItemBind(imuiItem)
        // The holder was created from this position's view type, so each cast matches that holder.
        // A mismatch would throw ClassCastException. UnknownMessageViewHolder matches no branch
        // and is left unbound.
        if (holder is ChatItemViewHolder) {
            holder.bind(imuiItem as ItemUI.CardItem)
        } else if (holder is TipViewHolder) {
            holder.bind(imuiItem as ItemUI.TipUI)
        } else if (holder is TextStatusViewHolder) {
            holder.bind(imuiItem as ItemUI.TextSelf)
        } else if (holder is VoiceStatusViewHolder) {
            holder.bind(imuiItem as ItemUI.VoiceSelf)
        } else if (holder is TextMessageViewHolder) {
            holder.bind(imuiItem as ItemUI.TextOtherUI)
        } else if (holder is VoiceMessageViewHolder) {
            holder.bind(imuiItem as ItemUI.VoiceOther)
        } else if (holder is PictureMessageViewHolder) {
            holder.bind(imuiItem as ItemUI.ImageOtherUI)
        } else if (holder is PictureStatusMessageViewHolder) {
            holder.bind(imuiItem as ItemUI.ImageSelfUI)
        } else if (holder is RichTextMessageViewHolder) {
            holder.bind(imuiItem as ItemUI.RichTextOtherUI)
        } else if (holder is RepliedMessageViewHolder) {
            holder.bind(imuiItem as ItemUI.ReplyOriUI)
        } else if (holder is ChildOtherViewHolder) {
            holder.bind(imuiItem as ItemUI.IMRecommendChildUI)
        } else if (holder is SafeTipViewHolder) {
            holder.bind(imuiItem as ItemUI.SafeTipUI)
        }
    }

    override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
        return null
    }

    /**
     * Tip and safe-tip holders get only the parent, and the replied-message holder gets no
     * listener.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ChatItemViewHolder(parent, requestManager, provider, listener)
            2 -> TipViewHolder(parent)
            10 -> TextStatusViewHolder(parent, requestManager, listener)
            11 -> VoiceStatusViewHolder(parent, requestManager, listener)
            20 -> TextMessageViewHolder(parent, requestManager, listener)
            21 -> VoiceMessageViewHolder(parent, requestManager, listener)
            22 -> PictureMessageViewHolder(parent, requestManager, listener)
            25 -> PictureStatusMessageViewHolder(parent, requestManager, listener)
            23 -> RichTextMessageViewHolder(parent, requestManager, listener)
            24 -> RepliedMessageViewHolder(parent, requestManager)
            26 -> ChildOtherViewHolder(parent, requestManager, provider, listener)
            27 -> SafeTipViewHolder(parent)
            else -> UnknownMessageViewHolder(parent)
        }
    }

    /**
     * RecyclerView calls this overload. The two-argument bind above is reached only through it.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With a payload only the self/voice holders are rebound; everything else gets a full bind
        if (payloads.firstOrNull() != null) {
            // Only the first payload is checked. Listed holders skip listener.onItemBind, and holders
            // not listed get a full bind.
            when (holder) {
                is VoiceStatusViewHolder -> holder.bind(getItem(position) as ItemUI.VoiceSelf)
                is TextStatusViewHolder -> holder.bind(getItem(position) as ItemUI.TextSelf)
                is VoiceMessageViewHolder -> holder.bind(getItem(position) as ItemUI.VoiceOther)
                else -> onBindViewHolder(holder, position)
            }
        } else {
            // Payloads are empty on a first bind or a full change notification, so those rows also
            // report onItemBind.
            onBindViewHolder(holder, position)
        }
    }

    override fun getPreloadItems(position: Int): List<String> {
        return emptyList()
    }

    /**
     * Brings the view, tap, child-action, action and long-press callbacks together in one object.
     * Tap and action both extend ItemViewListener, so onViewClick is declared only once.
     */
    interface ItemListener : ItemViewListener, ItemTapListener, ChildActionListener,
        ItemActionListener, ItemLongPressListener {
        fun onItemBind(item: ItemUI)
    }

    interface ItemViewListener {
        fun onViewClick(view: View, item: IMMessage)
    }

    interface ItemActionListener : ItemViewListener {
        fun onItemAction(item: IMMessage)
    }

    interface ItemTapListener : ItemViewListener {
        fun onItemTap(item: IMMessage)
    }

    interface ItemLongPressListener {
        fun onItemLongPress(item: IMMessage)
    }

}

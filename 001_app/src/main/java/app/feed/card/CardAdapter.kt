/*
 * Feeds a paged list of HomeItemUi entries into a RecyclerView and also acts as a Glide preload
 * source for their photos. getItemViewType maps each item subtype to a view-type code of zero or
 * below. onCreateViewHolder turns that code back into a holder, built from the shared
 * RequestManager, size provider and listener. onBindViewHolder hands the item over only when both
 * the holder type and the item type match. When a holder is attached to the window, its item is
 * reported to the listener, and child-bearing items also go to the optional exposure callback,
 * while DiffCallback's identity and payload rules drive the partial rebind path.
 */
package app.feed.card

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.child.Child
import app.child.ChildAppend
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.ext.debugLog
import app.home.banner.BannerViewHolder
import app.home.banner.CardIndexHolder
import app.home.banner.OkCardHolder as ChildActionListenerHolder
import app.home.banner.ChildCardHolder
import app.home.banner.ChildLockedList
import app.home.banner.ChildLockedListenerHolder
import app.home.banner.ConfirmViewHolder
import app.home.banner.ContactCountViewHolder
import app.home.banner.FeedCardHolder
import app.home.banner.GuideViewHolder
import app.home.banner.HolderListener
import app.home.banner.HomeChildViewHolder
import app.home.banner.VipFeedViewHolder as HomeHistoryPlusHolder
import app.home.banner.VisitSearchViewHolder as HomeIconsEntranceViewHolder
import app.home.banner.HomeIconsEntranceViewHolder2
import app.home.banner.SupremeBannerViewHolder as HomeSupremeHolder
import app.home.banner.SupremePlusCardViewHolder as HomeSupremePlusCardViewHolder
import app.home.banner.ItemViewHolder
import app.home.banner.ListItemViewHolder
import app.home.banner.NewUserBannerViewHolder
import app.home.banner.OneStepGuideViewHolder
import app.home.banner.OrderBannerViewHolder
import app.home.banner.PlaceholderViewHolder
import app.home.banner.PlaceholderViewHolder2
import app.home.banner.PyqGuideHolder
import app.home.banner.VipActionViewHolder as RecommendFooterViewHolder
import app.home.banner.RecommendTurnViewHolder
import app.home.banner.SeenPeopleViewHolder
import app.home.banner.SupremeInfoViewHolder
import app.home.banner.TodayBannerViewHolder
import app.home.banner.TomorrowRecommendViewHolder
import app.home.banner.TomorrowViewHolder
import app.home.banner.UpdateTimeViewHolder
import app.home.banner.UserCardHideHolder
import app.home.banner.VipBlockViewHolder2
import app.home.banner.VipBlockHolder
import app.home.banner.VipBlockViewHolder
import app.home.banner.WantContactBannerViewHolder
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.widget.recycler.UnknownMessageViewHolder
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.adapter.viewholder.BannerGuideViewHolder

/**
 * One object serves as both the paging adapter and the preload model provider. The same
 * requestManager loads holder images and preload requests, and provider supplies target sizes for
 * preloading. listener is passed to many holders as their callback target. exposeCallback may be
 * null; then exposure reports are skipped, but listener.onItemUpdated still runs.
 */
@StabilityInferred(parameters = 0)
class CardAdapter(
    private val requestManager: RequestManager,
    private val provider: Provider2<String>,
    private val listener: CardListener,
    private val exposeCallback: ExposeCallback?,
) : PagingDataAdapter<HomeItemUi, RecyclerView.ViewHolder>(DiffCallback()),
    ListPreloader.PreloadModelProvider<String> {

    /**
     * One object implements every holder callback interface, so the single listener can be handed
     * to whichever holder needs it without wiring per type. A new holder that needs a new callback
     * interface must add it to this list.
     */
    interface CardListener : ChildLockedList, HolderListener<HomeItemUi>, RecommendTurnViewHolder.RecommendTurnListener,
        TomorrowRecommendViewHolder.RecommendListener, TomorrowViewHolder.TomorrowListener, ChildLockedListenerHolder,
        HomeIconsEntranceViewHolder.VisitSearchListener, BannerGuideViewHolder.BannerClickListener,
        RecommendFooterViewHolder.ActionListener, UserCardHideHolder.ConfirmListener,
        UpdateTimeViewHolder.UpdateTimeListener, VipBlockViewHolder2.VipBlockListener,
        ChildActionListenerHolder.OkListener, ConfirmViewHolder.ConfirmListener,
        GuideViewHolder.GuideListener, OneStepGuideViewHolder.OneStepGuideListener, HomeSupremeHolder.BannerListener

    /**
     * Receives exposure reports from onViewAttachedToWindow. isBind is always true from this
     * adapter. position is either the adapter position or an index carried by the item. status is
     * a fixed code chosen per item type. append and recommendTime are passed only where the item
     * carries them, otherwise null.
     */
    interface ExposeCallback {
        fun onExpose(isBind: Boolean, position: Int, child: Child, status: Int, append: ChildAppend.HomeRecallAppend?, recommendTime: Long?)
    }

    /**
     * Returns the image URLs to preload for one position, read with peek so that looking ahead
     * does not count as an access that triggers Paging loads. Out-of-range positions and item
     * types other than the two child cards give an empty list.
     */
    override fun getPreloadItems(position: Int): MutableList<String> {
        if (position in 0 until itemCount) {
            when (val item = peek(position)) {
                is HomeItemUi.ChildUi -> {
                    val list = ArrayList<String>()
                    // Takes at most the first three big-card photos, chosen with the viewer's vip
                    // flag; a null photo list leaves the result empty.
                    item.childInfo.child.feedBigCardPhotos2(item.selfVip)?.take(3)?.let {
                        for (photo in it) {
                            // Prefers the medium size, then large, then small; a photo with none
                            // of the three sizes is skipped.
                            val url = photo.medium ?: photo.large ?: photo.small
                            url?.let { list.add(url) }
                        }
                    }
                    return list
                }
                is HomeItemUi.SmallChildUi -> {
                    val userPhotoCover = item.child.userPhotoCover
                    // Locked cards preload the blurred cover and unlocked cards the normal cover,
                    // decided by unLock2 with the vip flag.
                    val photo = if (item.child.unLock2(item.selfVip))
                        userPhotoCover?.normal else userPhotoCover?.blur
                    // With no cover this branch falls out of the when and reaches the empty list
                    // at the end.
                    if (photo != null) {
                        // Unlike the big card, this prefers small first. If every size is null an
                        // empty string is added, which getPreloadRequestBuilder turns into no
                        // request.
                        val url = photo.small ?: photo.medium ?: photo.large
                        return mutableListOf(url ?: "")
                    }
                }
                else -> {
                    return mutableListOf()
                }
            }
        }
        return mutableListOf()
    }

    /**
     * Uses getItem, which unlike peek tells Paging the position was accessed and can trigger
     * loading of more pages. It returns null past the end and for placeholder slots.
     */
    fun getItemAt(position: Int): HomeItemUi? {
        if (position >= itemCount) {
            return null
        }
        return getItem(position)
    }

    override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
        // An empty URL yields null, so the preloader makes no request for that entry.
        return if (item.length > 0) requestManager.load(item) else null
    }

    /**
     * Every subtype must be listed because the when is an expression without else. Each code must
     * also have a branch in onCreateViewHolder, or the item gets UnknownMessageViewHolder.
     * Example: a HomeTodayBannerUi with isSupremePlusUi true gets -60 and an UpdateTimeViewHolder;
     * with false it gets -3 and a TodayBannerViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // A missing item (placeholder or past the end), FallbackUi, and ErrorUi all get
        // Int.MAX_VALUE. ErrorUi is matched by equality, not a type check. That code has no branch
        // in onCreateViewHolder, so these all become UnknownMessageViewHolder.
        val item = getItemAt(position) ?: return Int.MAX_VALUE
        return when (item) {
            is HomeItemUi.FallbackUi, HomeItemUi.ErrorUi -> Int.MAX_VALUE
            is HomeItemUi.ChildUi -> 0
            is HomeItemUi.HomeChildUi -> -45
            is HomeItemUi.SmallChildUi -> -32
            is HomeItemUi.BannerUi -> -1
            is HomeItemUi.HomeTodayBannerUi -> if (item.isSupremePlusUi) -60 else
                -3
            is HomeItemUi.HomeTomorrowDataUi -> -4
            is HomeItemUi.HomeThreeMoreTitleUi -> -6
            is HomeItemUi.RalviNiaTopBannerUi -> -16
            is HomeItemUi.EmptyDividerUi -> -17
            is HomeItemUi.HomeHistoryWrapperUi -> -25
            is HomeItemUi.HomeHistoryChildItemUi -> -28
            is HomeItemUi.HomeThreeMoreLockedChildItemUi -> -29
            is HomeItemUi.HomeThreeMoreChildItemUi -> -48
            is HomeItemUi.SupremeFirstRecommendChildItemUi -> if (item.hasRight) -33 else -34
            is HomeItemUi.SupremeFirstRecommendHeaderItemUi -> -35
            is HomeItemUi.SupremeFirstRecommendBannerEnableUi -> -36
            is HomeItemUi.SupremeFirstRecommendBannerUnableUi -> -37
            is HomeItemUi.HomeIconsEntranceUi -> if (item.supremePlusMode) -59 else -40
            is HomeItemUi.SupremeFirstRecommendFooterItemUi -> -38
            is HomeItemUi.UserCardHideUi -> -44
            is HomeItemUi.ThreeMoreFooterItemUi -> -47
            is HomeItemUi.HomeWantContactBannerUi -> -49
            is HomeItemUi.HomeWantContactChildItemUi -> -50
            is HomeItemUi.HomeWantContactFootUi -> -51
            is HomeItemUi.HomeHistoryFooterUi -> -52
            is HomeItemUi.HomeFavoriteGuideUi -> -53
            is HomeItemUi.HomePyqBannerUi -> -54
            is HomeItemUi.HomeOneStepGuideUi -> -55
            is HomeItemUi.HomeSupremePlusChildUi -> -57
            is HomeItemUi.HomeSupremePlusBannerUi -> -56
            is HomeItemUi.HomeThreeMoreChildItemSupremePlusUi -> -58
            is HomeItemUi.NewUserUi -> -61
            is HomeItemUi.NewUserTitleBanner -> -62
        }
    }

    /**
     * Dispatches on holder type first and then checks the item type, so a holder that gets an
     * unexpected item is left unchanged. Holders for codes without a branch here, such as -44,
     * -47, -49, -51, -52, -53 and -37, receive no item data on bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item means nothing to bind; the holder keeps whatever it showed before.
        val item = getItemAt(position) ?: return
        when (holder) {
            is FeedCardHolder -> {
                if (item is HomeItemUi.ChildUi) {
                    holder.bind(item.childInfo.child, item.parameter, item.selfVip)
                }
            }
            is CardIndexHolder -> {
                if (item is HomeItemUi.HomeChildUi) {
                    holder.bind(item.childInfo.child, item.parameter, item.index, item.selfVip)
                }
            }
            is ChildCardHolder -> {
                if (item is HomeItemUi.SmallChildUi) {
                    holder.bind(item.child, item.parameter, item.selfVip)
                }
            }

            is BannerGuideViewHolder -> {
                if (item is HomeItemUi.BannerUi) {
                    holder.bind(item.banners)
                }
            }

            is UpdateTimeViewHolder -> {
                // Both UpdateTimeViewHolder and TodayBannerViewHolder take HomeTodayBannerUi;
                // which one exists was decided by isSupremePlusUi in getItemViewType.
                if (item is HomeItemUi.HomeTodayBannerUi) {
                    holder.bind(item)
                }
            }

            is TodayBannerViewHolder -> {
                if (item is HomeItemUi.HomeTodayBannerUi) {
                    holder.bind(item)
                }
            }

            is TomorrowViewHolder -> {
                if (item is HomeItemUi.HomeTomorrowDataUi) {
                    holder.bind(item)
                }
            }

            is SupremeInfoViewHolder -> {
                if (item is HomeItemUi.HomeThreeMoreTitleUi) {
                    holder.bind(item)
                }
            }

            is HomeChildViewHolder -> {
                if (item is HomeItemUi.HomeWantContactChildItemUi) {
                    holder.bind(item)
                }
            }

            is ContactCountViewHolder -> {
                if (item is HomeItemUi.RalviNiaTopBannerUi) {
                    // Only the count from the banner is passed on, not the whole item.
                    holder.setContactCount(item.ralviNiaTopBanner.count)
                }
            }

            is PlaceholderViewHolder -> {
                if (item is HomeItemUi.EmptyDividerUi) {
                    // Colour and height come from the item, so one holder type serves every
                    // divider.
                    holder.bind(item.colorValue, item.dividerHeight)
                }
            }

            is ListItemViewHolder -> {
                if (item is HomeItemUi.HomeHistoryWrapperUi) {
                    holder.bind(item.count)
                }
            }

            is SeenPeopleViewHolder -> {
                if (item is HomeItemUi.HomeHistoryChildItemUi) {
                    holder.bind(item)
                }
            }

            is VipBlockViewHolder -> {
                if (item is HomeItemUi.HomeThreeMoreLockedChildItemUi) {
                    holder.bind(item)
                }
            }

            is VipBlockHolder -> {
                if (item is HomeItemUi.HomeThreeMoreChildItemUi) {
                    holder.bind(item)
                }
            }

            is TomorrowRecommendViewHolder -> {
                if (item is HomeItemUi.SupremeFirstRecommendChildItemUi) {
                    // The flag passed here is hasFirstRecommendRight. The view type, and so the
                    // holder's constructor flag, came from hasRight.
                    holder.bind(item.childInfo.child, item.buttonText, item.hasFirstRecommendRight, item.selfVip)
                }
            }
            is ItemViewHolder -> {
                if (item is HomeItemUi.SupremeFirstRecommendHeaderItemUi) {
                    // The header binds without any item data.
                    holder.bind()
                }
            }

            is RecommendTurnViewHolder -> {
                if (item is HomeItemUi.SupremeFirstRecommendBannerEnableUi) {
                    holder.bind(item)
                }
            }

            is RecommendFooterViewHolder -> {
                if (item is HomeItemUi.SupremeFirstRecommendFooterItemUi) {
                    // Only refreshes vip visibility from the item.
                    holder.updateVipVisibility(item)
                }
            }

            is HomeIconsEntranceViewHolder -> {
                // Both entrance holders bind the same item type; getItemViewType picks between
                // them by supremePlusMode.
                if (item is HomeItemUi.HomeIconsEntranceUi) {
                    holder.bind(item)
                }
            }

            is HomeIconsEntranceViewHolder2 -> {
                if (item is HomeItemUi.HomeIconsEntranceUi) {
                    holder.bind(item)
                }
            }

            is PyqGuideHolder -> {
                if (item is HomeItemUi.HomePyqBannerUi) {
                    holder.bind(item)
                }
            }

            is OneStepGuideViewHolder -> {
                if (item is HomeItemUi.HomeOneStepGuideUi) {
                    holder.bind(item)
                }
            }

            is HomeSupremePlusCardViewHolder -> {
                if (item is HomeItemUi.HomeSupremePlusChildUi) {
                    holder.bind(item)
                }
            }
            is BannerViewHolder -> {
                if (item is HomeItemUi.HomeSupremePlusBannerUi) {
                    holder.bind(item)
                }
            }
            is HomeHistoryPlusHolder -> {
                if (item is HomeItemUi.HomeThreeMoreChildItemSupremePlusUi) {
                    holder.bind(item)
                }
            }

            is OrderBannerViewHolder -> {
                if (item is HomeItemUi.NewUserUi) {
                    holder.bind(item)
                }
            }

            is NewUserBannerViewHolder -> {
                if (item is HomeItemUi.NewUserTitleBanner) {
                    holder.bind(item)
                }
            }

        }
    }

    /**
     * Turns the code from getItemViewType back into a holder, so the two switches must stay in
     * step. Any code not listed, including Int.MAX_VALUE, gets UnknownMessageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Writes one log line per created holder, with the view type, parent and context; recycled
        // holders do not pass through here.
        parent.context.debugLog("onCreateViewHolder$viewType-$parent-${parent.context}")
        return when (viewType) {
            -17 -> PlaceholderViewHolder(parent)
            -1 -> BannerGuideViewHolder(parent, requestManager, listener)
            -44 -> UserCardHideHolder(parent, listener)

            -61 -> OrderBannerViewHolder(parent, requestManager, provider, listener)
            -62 -> NewUserBannerViewHolder(parent)

            -55 -> OneStepGuideViewHolder(parent, listener)

            -56 -> {
                BannerViewHolder(parent, listener)
            }

            -54 -> {
                PyqGuideHolder(parent, requestManager, provider)
            }

            -53 -> {
                GuideViewHolder(parent, listener)
            }

            // Code 0 is the big child card used for ChildUi.
            0 -> FeedCardHolder(parent, requestManager, provider, listener)

            -32 -> {
                ChildCardHolder(parent, requestManager, provider, listener)
            }

            -45 -> {
                CardIndexHolder(parent, requestManager, provider, listener)
            }

            -40 -> {
                HomeIconsEntranceViewHolder(parent, requestManager, listener)
            }
            -59 -> {
                HomeIconsEntranceViewHolder2(parent, requestManager, listener)
            }

            -57 -> {
                HomeSupremePlusCardViewHolder(parent, listener)
            }

            -58 -> {
                HomeHistoryPlusHolder(
                    parent,
                    listener,
                    requestManager,
                    provider
                )
            }
            -4 -> TomorrowViewHolder(
                parent,
                requestManager,
                listener
            )
            -6 -> {
                SupremeInfoViewHolder(parent)
            }

            -29 -> VipBlockViewHolder(
                parent, listener, requestManager, provider
            )

            -47 -> VipBlockViewHolder2(parent, listener)
            -36 -> RecommendTurnViewHolder(parent, listener)
            -38 -> RecommendFooterViewHolder(parent, listener)

            -37 -> PlaceholderViewHolder2(parent)

            // -33 shows the card with the first-recommend right, -34 without it
            -34,
            -33 -> TomorrowRecommendViewHolder(
                parent, requestManager, provider, listener, viewType == -33
            )

            -52 -> ConfirmViewHolder(parent, listener)
            -35 -> ItemViewHolder(parent, requestManager, provider, listener)

            -25 -> {
                ListItemViewHolder(parent)
            }

            -49 -> WantContactBannerViewHolder(parent)

            -50 -> HomeChildViewHolder(
                parent,
                listener,
                requestManager,
                provider,
            )

            -16 -> ContactCountViewHolder(parent)

            -28 -> SeenPeopleViewHolder(
                parent, listener, requestManager, provider
            )

            -51 -> ChildActionListenerHolder(
                parent, listener
            )

            -14 -> {
                HomeSupremeHolder(parent, listener)
            }

            -48 -> {
                VipBlockHolder(parent, listener, requestManager, provider)
            }

            -3 -> TodayBannerViewHolder(
                parent,
                listener
            )

            -60 -> UpdateTimeViewHolder(
                parent,
                listener
            )

            else -> {
                // Catch-all for Int.MAX_VALUE and any code not listed above.
                UnknownMessageViewHolder(parent)
            }
        }
    }

    /**
     * Runs each time a holder comes on screen, including after it is scrolled away and back, so
     * the same item can be reported more than once. For every valid item the listener hears
     * onItemUpdated first. The item type then selects what else is reported.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no adapter
        // position, which is why the lower bound is checked.
        val position = holder.bindingAdapterPosition
        // The upper bound also guards against a holder whose recorded position lies past the
        // current item count.
        if (position < 0 || itemCount <= position) {
            return
        }
        val item = getItemAt(position) ?: return
        listener.onItemUpdated(item, position)
        when (item) {
            is HomeItemUi.ChildUi -> {
                // Big card: reports the adapter position with status 1 and recall data built from
                // childInfo.
                exposeCallback?.onExpose(true, position, item.childInfo.child, 1, item.childInfo.toRecallAppend(), null)
            }
            is HomeItemUi.SmallChildUi -> {
                // Small card: reports item.index rather than the adapter position. Status is 14
                // for a vip viewer and 1 otherwise, so selfVip false gives 1.
                exposeCallback?.onExpose(true, item.index, item.child,
                    if (item.selfVip) 14 else 1, null, null)
            }
            is HomeItemUi.HomeChildUi -> {
                exposeCallback?.onExpose(true, item.index, item.childInfo.child,
                    1, item.childInfo.toRecallAppend(), item.recommendTime)
            }
            is HomeItemUi.HomeSupremePlusChildUi -> {
                // Nothing is reported while the child is hidden. Status is 29 for a plus child and
                // 28 otherwise.
                if (item.showChild) {
                    exposeCallback?.onExpose(true, item.exposeIndex, item.childInfo.child,
                        if (item.isPlusChild) 29 else 28, item.childInfo.childAppend?.toRecallAppend(), item.recommendTime)
                }
            }
            is HomeItemUi.SupremeFirstRecommendChildItemUi -> {
                // Status follows hasRight: 10 with the right, 11 without.
                exposeCallback?.onExpose(true, item.exposeIndex, item.childInfo.child,
                    if (item.hasRight) 10 else 11, item.childInfo.childAppend?.toRecallAppend(), item.recommendTime)
            }
            is HomeItemUi.HomeTomorrowDataUi -> {
                // Not an exposure; it tells the listener the adapter position where the tomorrow
                // block now sits.
                listener.onIndexChanged(position)
            }
            is HomeItemUi.HomeThreeMoreLockedChildItemUi -> {
                // exposeIndex falls back to the adapter position when null; a null exposeIndex at
                // position 7 reports 7.
                exposeCallback?.onExpose(true, item.exposeIndex ?: position, item.childInfo.child,
                    2, item.childInfo.childAppend?.toRecallAppend(), item.recommendTime)
            }
            is HomeItemUi.HomeThreeMoreChildItemUi -> {
                exposeCallback?.onExpose(true, item.exposeIndex ?: position, item.childInfo.child,
                    2, item.childInfo.childAppend?.toRecallAppend(), item.recommendTime)
            }
            is HomeItemUi.HomeHistoryChildItemUi -> {
                // Same position fallback as the three-more items, but with status 7.
                exposeCallback?.onExpose(true, item.exposeIndex ?: position, item.childInfo.child,
                    7, item.childInfo.childAppend?.toRecallAppend(), item.recommendTime)
            }
            is HomeItemUi.HomeWantContactChildItemUi -> {
                // Wants-contact child uses status 13 and carries no recall data.
                exposeCallback?.onExpose(true, item.exposeIndex, item.child, 13, null, item.recommendTime)
            }
            is HomeItemUi.HomeSupremePlusBannerUi -> {
                if (item.content.showChild) {
                    // Reports a fixed position of 1 rather than an index taken from the item.
                    exposeCallback?.onExpose(true, 1, item.content.childInfo.child,
                        28, item.content.childInfo.childAppend?.toRecallAppend(), item.content.recommendTime)
                }
            }
            is HomeItemUi.HomeThreeMoreChildItemSupremePlusUi -> {
                // Uses the same position fallback and status 2 as the other three-more items.
                exposeCallback?.onExpose(true, item.exposeIndex ?: position, item.childInfo.child,
                    2, item.childInfo.childAppend?.toRecallAppend(), item.recommendTime)
            }
            is HomeItemUi.NewUserUi -> {
                if (item.showChild) {
                    // Reported only while shown, with status 27 and no recall data or recommend
                    // time.
                    exposeCallback?.onExpose(true, item.exposeIndex, item.childInfo.child, 27, null, null)
                }
            }
            is HomeItemUi.HomePyqBannerUi -> {
                // Sends a named analytics event instead of calling exposeCallback.
                AnalyticsTracker.track("momentsGuideExpose")
            }
            else -> Unit
        }
    }

    /**
     * Payloads are non-empty when DiffCallback found a changed item, because getChangePayload
     * always returns the new item. Only HomeIconsEntranceViewHolder gets this early bind. super
     * then falls through to the two-argument onBindViewHolder for every holder, including this
     * one.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val payload = payloads.firstOrNull()
        if (payload != null && holder is HomeIconsEntranceViewHolder) {
            // The item is re-read by position instead of taken from the payload. A mismatched type
            // returns here, which also skips the super call and its full bind.
            val item = getItemAt(position) as? HomeItemUi.HomeIconsEntranceUi ?: return
            holder.bind(item)
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Identity and change rules that PagingDataAdapter uses to compute list updates.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeItemUi>() {

        /**
         * Needs both the same class and the same key, so two subtypes sharing a key are still
         * different items. A type change therefore becomes a remove and an insert, not a change.
         */
        override fun areItemsTheSame(oldItem: HomeItemUi, newItem: HomeItemUi): Boolean {
            return oldItem::class == newItem::class && oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: HomeItemUi, newItem: HomeItemUi): Boolean {
            // Relies on equals of the item. For a class without its own equals this is reference
            // identity, and every new instance counts as changed.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: HomeItemUi, newItem: HomeItemUi): Any? {
            // A non-null payload lets the default item animator reuse the existing holder for a
            // change instead of crossfading a new one. It also feeds the payload check in the
            // three-argument onBindViewHolder.
            return newItem
        }
    }
}

/*
 * Builds the paged feed for a recommendation screen by combining VIP status with paged child cards
 * and turning each card into a FeedItem whose kind depends on the card's content and the VIP page
 * type. It also offers suspend calls for strategy items, SKU lists and dialog data, and requests
 * payment status once when created.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import config.Feature
import feed.CardFlags
import feed.FeedItem
import app.child.ChildInfo
import model.VipUtils
import app.butler2.FavoriteUseCase

class SupremeFirstRecommendViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val favoriteUseCase: FavoriteUseCase,
) : ViewModel() {

    var lastQuery: ChildInfo? = null

    init {
        // Failures are ignored here
        viewModelScope.launch {
            runCatching {
                paymentRepository.fetchPaymentStatus()
            }
        }
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new VIP value remaps the cached
     * PagingData instead of reloading it.
     */
    val posts: Flow<PagingData<FeedItem>> = combine(
        paymentRepository.observeVip(),
        childRepository.pagedFeed().cachedIn(viewModelScope)
    ) { vip, pagingData ->
        val pageType = vip.pageType()
        pagingData.map { card ->
            when {
                card.info() != null -> {
                    val info = card.info()!!
                    // Cards with info always get fresh CardFlags and no reaction; only relation
                    // comes from the card's own flags.
                    FeedItem.Child(
                        child = info.child,
                        firstRecommendText = info.firstRecommendButtonText,
                        flags = CardFlags(),
                        vipPageType = pageType,
                        relation = card.flags().relation(),
                        reaction = null
                    )
                }

                else -> {
                    // A card without info becomes Notice only when it has extra data and pageType
                    // is 3; with pageType 2, for example, it becomes Placeholder, and a card with
                    // no extra data becomes EmptyState.
                    card.extra()?.let { extra ->
                        if (pageType == 3) FeedItem.Notice(extra) else FeedItem.Placeholder
                    } ?: FeedItem.EmptyState
                }
            }
        }
    }.flowOn(Dispatchers.Default)

    suspend fun loadStrategyItems(info: ChildInfo, track: CallTrackParam) = run {
        // lastQuery is set before loading, so it keeps this info even if loadItems throws.
        lastQuery = info
        strategyContext.loadItems(info.childId, track)
    }

    /**
     * skuIds may be null and is passed through unchanged; the SKU type list is fixed to 3.
     */
    suspend fun loadSkuList(skuIds: List<Int>?) =
        paymentRepository.getSkuList(skuIds, listOf(3))

    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        // VIP info is fetched before the SKU list is requested.
        paymentRepository.fetchVipInfo()
        return loadSkuList(listOf(Feature.IDENTIFY_LABEL.code))
    }


    /**
     * Both requests run at the same time; if either fails, coroutineScope cancels the other and
     * rethrows the error.
     */
    suspend fun supremeDialog(): Pair<List<SupremeDanMu>, SkuListV2>  = coroutineScope {
        val danMu = async { childRepository.loadDanMu() }
        val sku = async { paymentRepository.getSkuList(skuTypes = listOf(3)) }
        awaitAll(danMu, sku)
        danMu.await() to sku.await()
    }

    suspend fun refreshFeed(
        page: Int? = null,
        pageSize: Int? = null
    ) {
        // Null page or pageSize values are passed to the repository unchanged.
        childRepository.refresh(page, pageSize)
    }

    fun observeVipStatus(): Flow<VipUtils> = paymentRepository.observeVip()
}

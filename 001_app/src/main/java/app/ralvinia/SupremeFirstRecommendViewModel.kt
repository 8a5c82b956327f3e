/*
 * Builds the feed for a first-recommend screen and offers suspend helpers for contact checks, SKU
 * lists, dialog data and display reports. posts merges call-right status, a cached paged feed and
 * VIP state, and remaps the pages whenever any of the three sources emits. The mapping runs on
 * Dispatchers.Default. currentChildParam is set only by checkContact, so that call must come
 * before any read of it.
 */
package app.ralvinia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.billing.VipInfo
import app.butler2.FavoriteUseCase
import app.child.Child
import app.child.HomeTopTitleBanner
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.data.repository.isValidSubscription
import app.db.migration.CallPriority
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import strategy.StrategyContext
import strategy.StrategyResult

class SupremeFirstRecommendViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val favoriteUseCase: FavoriteUseCase,
) : ViewModel() {

    init {
        // Refresh VIP info in the background; failures are ignored
        viewModelScope.launch {
            runCatching {
                paymentRepository.fetchVipInfo()
            }
        }
    }

    /**
     * cachedIn is applied to the paging flow before combine, so a new call-right or VIP value
     * remaps the cached pages instead of loading the feed again.
     */
    val posts: Flow<PagingData<HomeItemUi>> =
        combine(
            paymentRepository.observeRight(CallPriority.PRIORITY_RECOMMEND),
            childRepository.getRecentPagingData()
                .cachedIn(viewModelScope),
            paymentRepository.observeVip(),
        ) {
                hasCallRight: Boolean,
                items: PagingData<HomeTopTitleBanner>,
                vipInfo: VipInfo
            ->
            items.map { item ->
                val recommendChild = item.child
                val banner = item.topTitleBanner
                // A child card wins when an item has both a child and a banner; items with neither
                // become ErrorUi.
                if (recommendChild != null) {
                    // cardIndex comes from item.ref.status, and recommendTime is always null on
                    // this path.
                    HomeItemUi.SupremeFirstRecommendChildItemUi(
                        child = recommendChild,
                        buttonText = recommendChild.firstRecommendButtonText,
                        parameter = CardUIParameter(),
                        cardIndex = item.ref.status,
                        hasRight = hasCallRight,
                        recommendTime = null,
                        hasMembership = vipInfo.isValidSubscription()
                    )
                } else if (banner != null) {
                    // Only the banner varies with call right; child cards still get hasCallRight
                    // through their own field.
                    if (hasCallRight) {
                        HomeItemUi.SupremeFirstRecommendBannerEnableUi(banner)
                    } else {
                        HomeItemUi.SupremeFirstRecommendBannerUnableUi
                    }
                } else {
                    HomeItemUi.ErrorUi
                }
            }
        }.flowOn(Dispatchers.Default)

    /**
     * Reading this before checkContact has run throws UninitializedPropertyAccessException.
     */
    lateinit var currentChildParam: Child

    suspend fun checkContact(
        child: Child,
        trackParam: CallTrackParam,
    ): Flow<StrategyResult> {
        // The child is stored before the strategy flow is returned, so later handling can find
        // which child was checked.
        currentChildParam = child
        return strategyContext.checkContactMobile(
            child.childId,
            trackParam
        )
    }


    fun observeUserRight(userRight: CallPriority): Flow<Boolean> {
        return paymentRepository.observeRight(userRight)
    }

    suspend fun fetchSkuList(skuListIds: List<Int>?): SkuListV2 {
        // Always asks for SKU type 3 and passes null ids through unchanged.
        return paymentRepository.getSkuList(skuListIds, listOf(3))
    }

    @Throws(Exception::class)
    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        // VIP info is refreshed first, so if that throws, no SKU list is fetched and the exception
        // reaches the caller.
        paymentRepository.refreshVipInfo()
        val skuId = CallPriority.IDENTIFY_LABEL.code
        return fetchSkuList(listOf(skuId))
    }

    /**
     * Both requests run at once; if either fails, coroutineScope cancels the other and the error
     * is rethrown.
     */
    suspend fun supremeDialog(): Pair<List<SupremeDanMu>, SkuListV2> = coroutineScope {
        return@coroutineScope awaitAll(
            async { childRepository.getSupremeDanmu() },
            async { paymentRepository.getSkuList(skuTypes = listOf(3)) }
        ).let {
            // awaitAll keeps the order of its arguments, so index 0 is the danmu list and index 1
            // is the SKU list.
            it[0] as List<SupremeDanMu> to it[1] as SkuListV2
        }
    }


    suspend fun reportDisplay(type: Int? = null, status: Int? = null) {
        // Null type or status values go to the repository as they are.
        childRepository.supremeFirstRecommendSetting(type, status)
    }
}

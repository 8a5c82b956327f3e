/*
 * Backs a demand-search feed screen: it exposes a paged feed of demand items and a single UI
 * state, and it turns user actions into an ActionResult the screen acts on. Three SavedStateHandle
 * keys connect the parts. Each is seeded by a network fetch or by feed mapping, later overwritten
 * by startSearch or by feed mapping, and read back through the state flows that feed ui.
 * startSearch reuses the search condition that countFlow stores, so it relies on ui having been
 * collected first. Purchase-related results carry dialog data built by supremeDialog.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.child.Child
import app.child.ChildInfo
import app.child.SearchDemandConditionV2
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import strategy.StrategyContext
import strategy.StrategyResult
import kotlinx.datetime.Instant as Timestamp
import app.db.migration.CallPriority
import app.butler2.FavoriteUseCase
import app.net.ChinaTimeUtils
import util.defaultSharingStarted
import kotlinx.coroutines.flow.map

@HiltViewModel
class SearchDemandViewModel @Inject constructor(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val strategyContext: StrategyContext,
    private val favoriteUseCase: FavoriteUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        /**
         * These keys are both written by this class and observed through getStateFlow, so a set on
         * one of them re-emits ui.
         */
        private const val KEY_SEARCH_COUNT = "search_count"
        private const val KEY_BANNER_EDIT = "search_banner_edit"
        private const val KEY_TODAY_SEARCH = "search_is_today_search"

    }

    /**
     * Filled only when countFlow runs, which happens when ui is collected; until then startSearch
     * builds from null.
     */
    private var searchCondition: SearchDemandConditionV2? = null

    /**
     * cachedIn sits before combine, so a VIP change re-maps the cached pages without reloading
     * them. Mapping has a side effect: a date tag that passes the Shanghai-offset check writes its
     * allowUpdate into the banner key that ui observes.
     */
    val posts: Flow<PagingData<DemandItem>> = childRepository.getDemandPagingData().cachedIn(viewModelScope).combine(
        paymentRepository.selfVipFlow()
    ) { data, isSelfVip ->
        data.map {
            // childInfo is checked first, so an item with both childInfo and a tag becomes
            // ChildUi; an item with neither becomes ErrorUI.
            when {
                it.childInfo != null -> DemandItem.ChildUi(isSelfVip, it.childInfo)
                it.tag != null -> {
                    if (ChinaTimeUtils.hasShanghaiOffset(Timestamp.fromEpochMilliseconds(it.tag.time))) {
                        savedStateHandle.set(KEY_BANNER_EDIT, it.tag.allowUpdate)
                    }
                    DemandItem.DateTagUi(it.tag.time)
                }

                else -> DemandItem.ErrorUI
            }
        }
    }

    /**
     * The fetched value is only the initial value for getStateFlow, so a value already saved under
     * the key, for example by startSearch, wins over it.
     */
    private val todaySearchFlow: Flow<Boolean> = flow {
        val resp = childRepository.searchDemandStatus()
        emit(resp.demandStatus != 3)
    }.flatMapLatest {
        savedStateHandle.getStateFlow(KEY_TODAY_SEARCH, it)
    }

    /**
     * A null count becomes 0; the condition is kept for startSearch.
     */
    private val countFlow = flow {
        val resp = childRepository.searchDemandQuick()
        searchCondition = resp.condition
        emit(resp.count?.unbrowsedCount ?: 0)
    }.flatMapLatest {
        savedStateHandle.getStateFlow(KEY_SEARCH_COUNT, it)
    }

    /**
     * combine emits nothing until all four sources have emitted once. catch ends the stream, so
     * any failure leaves ui at Error.
     */
    private val uiFlow: Flow<UiState> =
        combine<Boolean, Boolean, Int, Boolean, UiState>(
            savedStateHandle.getStateFlow(KEY_BANNER_EDIT, false),
            todaySearchFlow,
            countFlow,
            paymentRepository.observeVip().map { it.rightList.contains(CallPriority.REQUIRE_FIND.code) }
        ) { banner, todaySearch, count, hasSearchDemandRight ->
            UiState.Data(
                isBannerEdit = banner,
                count = count,
                isTodaySearch = todaySearch,
                hasSearchDemandRight = hasSearchDemandRight
            )
        }
            .catch { e -> emit(UiState.Error(e)) }

    val ui: StateFlow<UiState> = uiFlow.stateIn(
        viewModelScope, defaultSharingStarted(), UiState.Loading
    )

    suspend fun checkContactMobile(id: Long, param: CallTrackParam): Flow<StrategyResult> =
        strategyContext.checkContactMobile(id, param)

    /**
     * The today check runs first, so a missing right is only reported once a search is still
     * allowed today. Loading and Error fall through to NeedBuy.
     */
    suspend fun edit(): ActionResult {
        val ui = ui.value
        if (ui is UiState.Data && !ui.isTodaySearch) {
            return ActionResult.TodayToast
        }
        if (ui is UiState.Data && ui.hasSearchDemandRight) {
            return ActionResult.DoAction
        }
        return ActionResult.NeedBuy(supremeDialog())
    }

    suspend fun invokeFavorites(
        child: Child?,
        from: String,
        onResponse: (suspend (Boolean) -> Unit) -> Unit
    ) {
        // A null child returns early and the use case is never called.
        favoriteUseCase.invoke(child ?: return, CallTrackParam(from), onResponse)
    }

    suspend fun showGoodInfoDialog(): SkuListV2 {
        // VIP info is refreshed before the SKU list is read.
        paymentRepository.refreshVipInfo()
        return paymentRepository.getSkuList()
    }

    suspend fun startSearch(): ActionResult {
        val ui = ui.value
        if (ui is UiState.Data && !ui.isTodaySearch) {
            return ActionResult.TodayToast
        }
        // Unlike edit, this rejects Loading and Error explicitly before starting the search.
        if (ui !is UiState.Data || !ui.hasSearchDemandRight) {
            return ActionResult.NeedBuy(supremeDialog())
        }
        val builder = SearchDemandConditionV2.Builder(searchCondition)
        // The status is read twice: once before the search to get its search type, and once after
        // it to store the new today flag, which re-emits ui.
        val status = childRepository.searchDemandStatus()
        builder.setSearchType(status.searchType)
        childRepository.startSearch(builder.build())
        val resp = childRepository.searchDemandStatus()
        val todaySearch = resp.demandStatus != 3
        savedStateHandle.set(KEY_TODAY_SEARCH, todaySearch)
        return ActionResult.DoAction
    }

    //构建超级弹窗
    suspend fun supremeDialog(): Pair<List<SupremeDanMu>, SkuListV2> = coroutineScope {
        // Both requests run concurrently; if either fails, the other is cancelled and the
        // exception propagates. The casts below depend on this argument order.
        val requestList = awaitAll(
            async { childRepository.getSupremeDanmu() },
            async { paymentRepository.getSkuList(skuTypes = listOf(3)) }
        )
        val danMuList = requestList[0] as List<SupremeDanMu>
        val skuList = requestList[1] as SkuListV2
        danMuList to skuList
    }


    /**
     * ui starts at Loading, moves to Data once every source has emitted, and ends at Error on any
     * failure.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Data(
            val isBannerEdit: Boolean,
            val count: Int,
            val isTodaySearch: Boolean,
            val hasSearchDemandRight: Boolean
        ) : UiState

        data class Error(val e: Throwable) : UiState
    }

    sealed interface DemandItem {
        data object ErrorUI : DemandItem
        data class ChildUi(
            val isSelfVip: Boolean,
            val childInfo: ChildInfo
        ) : DemandItem

        data class DateTagUi(val time: Long) : DemandItem
    }

    /**
     * TodayToast is returned when no search is allowed today, and NeedBuy carries danmu and SKU
     * data for the purchase dialog.
     */
    sealed interface ActionResult {
        data object DoAction : ActionResult
        data class NeedBuy(val pair: Pair<List<SupremeDanMu>, SkuListV2>) : ActionResult
        data object TodayToast : ActionResult
    }


}

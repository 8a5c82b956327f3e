/*
 * Drives a search results screen by merging demand status, an unbrowsed count, a banner-edit flag
 * and VIP level into one UI state, and by mapping a paged feed into child cards and date tags.
 * Values fetched once from the repositories seed SavedStateHandle keys. Later writes to those
 * keys, from the paging map or after a search, flow back into the state. The search condition is
 * stored as a side effect of the count fetch and reused by startSearch. Tap handlers return
 * UiAction values for the screen to act on.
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
import app.data.repository.ChildRepository
import d4.PaymentRepository
import strategy.StrategyContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import m9.e_2
import p6.TimeUtils
import p6.defaultSharingStarted
import q3.CardData
import app.child.ChildInfo
import q3.SearchCondition
import q3.VipLevel
import app.butler2.FavoriteUseCase

class SearchDemandResultV2ViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val strategyContext: StrategyContext,
    private val favoriteUseCase: FavoriteUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Written only when countFlow runs, so it stays null until uiState has been collected far
     * enough to trigger that fetch.
     */
    private var condition: SearchCondition? = null

    /**
     * The fetched value is only the default, because getStateFlow returns whatever is already
     * stored under the key, such as a value written by startSearch. Any demand status other than 3
     * counts as a today search.
     */
    private val todayFlow = flow<Boolean> {
        val response = childRepository.fetchDemandStatus()
        emit(response.demandStatus != 3)
    }.flatMapLatest { savedStateHandle.getStateFlow("search_is_today_search", it) }

    private val countFlow = flow {
        val info = childRepository.fetchSearchInfo()
        condition = info.condition
        emit(info.count?.unbrowsedCount ?: 0)
    }.flatMapLatest {
        savedStateHandle.getStateFlow("search_count", it)
    }

    /**
     * combine emits only after all four sources have emitted, so uiState stays Loading until both
     * repository fetches finish.
     */
    private val loadedFlow: Flow<UiState> = combine(
        savedStateHandle.getStateFlow("search_banner_edit", false),
        todayFlow,
        countFlow,
        paymentRepository.vipStatus()
    ) { isBannerEdit: Boolean, isTodaySearch: Boolean, count: Int, level: VipLevel ->
        UiState.Data(
            isBannerEdit = isBannerEdit,
            count = count,
            isTodaySearch = isTodaySearch,
            level = level
        )
    }

    /**
     * An exception from any source ends the flow with a single Error value, and no retry follows.
     */
    val uiState = loadedFlow.catch {
        emit(UiState.Error(it))
    }.stateIn(viewModelScope, started = defaultSharingStarted(), initialValue = UiState.Loading)

    /**
     * The mapping runs after cachedIn, so it reruns for each collector. It also has a side effect:
     * a date tag for today writes its flag into search_banner_edit, which changes isBannerEdit in
     * uiState.
     */
    val pagingData = childRepository.childPagingFlow().cachedIn(viewModelScope).map { data ->
        data.map { target ->
            when {
                target.child != null -> {
                    PostUi.ChildUi(target.child)
                }

                target.dateTag != null -> {
                    if (TimeUtils.isToday(e_2.b(target.dateTag.time))) {
                        savedStateHandle["search_banner_edit"] = target.dateTag.flag
                    }
                    PostUi.DateTagUi(target.dateTag.time)
                }

                else -> {
                    // Used for items that carry neither a child nor a date tag.
                    PostUi.ErrorUI
                }
            }
        }

    }

    suspend fun loadStrategy(id: Long, param: CallTrackParam) = strategyContext.load(id, param)


    /**
     * The checks run in order: not a today search gives a toast, then level 3 proceeds. Anything
     * else, including Loading or Error, fetches purchase data. For example, Data with
     * isTodaySearch true and level 2 gives NeedBuy.
     */
    suspend fun edit(): UiAction {
        val cur = uiState.value
        return when {
            cur is UiState.Data && !cur.isTodaySearch -> {
                UiAction.TodayToast
            }

            cur is UiState.Data && cur.level.value == 3 -> {
                UiAction.DoAction
            }

            else -> {
                UiAction.NeedBuy(supremeDialog())
            }
        }
    }

    suspend fun trackAndRun(
        childInfo: ChildInfo,
        tag: String,
        block: (suspend (Boolean) -> Unit) -> Unit
    ) {
        favoriteUseCase.execute(childInfo, CallTrackParam(tag), block)
    }

    /**
     * The refresh finishes before the SKU list is fetched.
     */
    suspend fun showGoodInfoDialog(): SkuListV2 {
        paymentRepository.refreshPayment()
        return paymentRepository.fetchSkuList()
    }

    /**
     * Uses the same gating as edit. On success it saves the condition, refetches the status and
     * writes it to the saved key, and that write updates uiState through todayFlow.
     */
    suspend fun startSearch(): UiAction {
        val cur = uiState.value
        return when {
            cur is UiState.Data && !cur.isTodaySearch -> {
                UiAction.TodayToast
            }

            cur !is UiState.Data || cur.level.value != 3 -> {
                UiAction.NeedBuy(supremeDialog())
            }

            else -> {
                childRepository.updateCondition(SearchCondition.Builder(condition).build())
                val response = childRepository.fetchDemandStatus()
                savedStateHandle["search_is_today_search"] = response.demandStatus != 3
                UiAction.DoAction
            }
        }
    }

    /**
     * Both fetches run concurrently. If either fails, coroutineScope cancels the other and
     * rethrows. awaitAll keeps argument order, so index 0 holds the danmu list and index 1 the SKU
     * list.
     */
    private suspend fun supremeDialog() = coroutineScope {
        val dm = async {
            childRepository.fetchSupremeDanMu()
        }
        val sku = async {
            paymentRepository.fetchSkuList(
                subLevels = listOf(3)
            )
        }
        awaitAll(dm, sku).let { it[0] as List<SupremeDanMu> to it[1] as SkuListV2 }
    }

    sealed interface PostUi {
        data class ChildUi(val childInfo: CardData) : PostUi
        data object ErrorUI : PostUi
        data class DateTagUi(val time: Long) : PostUi
    }

    sealed interface UiState {
        data object Loading : UiState
        data class Error(val e: Throwable) : UiState
        data class Data(
            val isBannerEdit: Boolean,
            val count: Int,
            val isTodaySearch: Boolean,
            val level: VipLevel
        ) : UiState
    }

    sealed interface UiAction {
        data object DoAction : UiAction
        data object TodayToast : UiAction
        data class NeedBuy(val pair: Pair<List<SupremeDanMu>, SkuListV2>) : UiAction
    }
}

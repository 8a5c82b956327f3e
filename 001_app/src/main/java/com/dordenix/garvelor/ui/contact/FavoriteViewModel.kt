/*
 * Builds the paged feed of favorited children for the favorites screen, gated on guideShown. While
 * guideShown is false, every item is mapped to Error and then filtered out, so the list stays
 * empty. Once it is true, each entry becomes a Card carrying the user's VIP flag, and a Tip is
 * inserted between the last unread card and the first read one. favoriteCount merges four flows
 * into one FavoriteInfo, and the remaining methods delegate to repositories, the strategy context
 * or the use case.
 */
package com.dordenix.garvelor.ui.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.feed.card.CardUIParameter
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import app.butler.NameHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.child.Child
import app.child.ChildInfo
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import app.butler2.FavoriteUseCase

class FavoriteViewModel(
    private val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    /**
     * Callers set this flag. It is passed to the paging source and also drives both posts and
     * favoriteCount, so flipping it re-emits both.
     */
    val guideShown = MutableStateFlow(false)

    /**
     * combine re-runs the mapping whenever the cached paging data, the guide flag or the VIP flag
     * changes, so a VIP change re-maps the same cached pages.
     */
    val posts: Flow<PagingData<CardUi>> = combine(
        childRepository.getPagingDataWhenLoaded(guideShown).cachedIn(viewModelScope),
        guideShown.distinctUntilChangedBy { it },
        paymentRepository.selfVipFlow()
    ) { pagingData, showGuide, v ->
        if (showGuide) {
            pagingData.map {
                CardUi.Card(
                    it.childInfo, CardUIParameter(
                        isUnread = it.ref.isEnabled,
                        isFavoriteChild = true
                    ), v
                )
            }.insertSeparators<CardUi.Card, CardUi> { before, after ->
                if (before != null && after != null && before.parameter.isUnread && !after.parameter.isUnread) {
                    CardUi.Tip
                } else {
                    null
                }
            }
        } else {
            // The cast keeps the element type CardUi, and the filter then drops every item,
            // yielding an empty list instead of a null one.
            pagingData.map { CardUi.Error as CardUi }.filter { it !is CardUi.Error }
        }
    }

    suspend fun refreshChildInfo(child: Child) {
        childRepository.refreshChildDetail(child.childId)
    }

    suspend fun observeStrategy(
        child: Child,
        param: CallTrackParam
    ): Flow<StrategyResult> = strategyContext.checkContactMobile(child.childId, param)

    /**
     * 关闭收藏引导
     */
    fun closeFavoriteGuide() {
        viewModelScope.launch {
            sysRepository.clearHistoryTip()
        }
    }

    /**
     * 查询收藏信息
     */
    fun favoriteCount(): Flow<FavoriteInfo> {
        val flowOf =
            childRepository.getMessageCountFlow().map { it.totalFavoriteCount }
        return combine(
            flowOf,
            paymentRepository.selfVipFlow(),
            sysRepository.canShowFavoriteGuideFlow(),
            guideShown.onEach { delay(600) }
        ) { favoriteCount, isVip, canShowFavoriteGuide, loadSuccess ->
            FavoriteInfo(favoriteCount, isVip, canShowFavoriteGuide, loadSuccess)
        }
    }

    fun openHome() {
        sysRepository.updateIndex(NameHolder("home"))
    }

    /**
     * 切换收藏
     */
    suspend fun toggleFavorite(
        child: Child,
        from: String,
        analyticTracker: (suspend (Boolean) -> Unit) -> Unit
    ) {
        // The from string is wrapped into a CallTrackParam before being handed to the use case.
        favoriteUseCase(child, CallTrackParam(from), analyticTracker)
    }

    /**
     * 展示购买信息弹窗
     */
    suspend fun showGoodInfoDialog(): SkuListV2 {
        // Runs to completion before the SKU list is read, so the returned list follows this
        // preparation step.
        paymentRepository.prepareGoodInfo()
        return paymentRepository.getSkuList()
    }

    sealed interface CardUi {
        data object Tip : CardUi
        data class Card(
            val childInfo: ChildInfo,
            val parameter: CardUIParameter,
            val isSelfVip: Boolean
        ) : CardUi

        data object Error : CardUi
    }

    data class FavoriteInfo(
        val favoriteCount: Int,
        val isVip: Boolean,
        val canShowFavoriteGuide: Boolean,
        val loadSuccess: Boolean
    )
}

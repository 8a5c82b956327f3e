package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import helper.FaceAuthHelper
import post.PostConfig
import app.child.HistoryV2
import app.db.migration.CallPriority
import app.feed.card.CardUIParameter
import app.net.ChinaTimeUtils
import androidx.lifecycle.ViewModelProvider
import androidx.paging.filter
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import post.PostItem
import app.child.Child as UserInfo
import vip.VipLevelUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import app.profile.UserWithChildren as UserInfoData

class RecommendHistoryViewModel @AssistedInject constructor(
    @Assisted private val isDaily: Boolean,
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * cachedIn comes before the map, so the raw pages are shared across collectors and kept until
     * the ViewModel is cleared, while the conversion to PostItem runs again for each collector.
     */
    val posts: Flow<PagingData<PostItem>> = childRepository.getHistoryPagingData(sysRepository.searchFilterFlow())
        .cachedIn(viewModelScope)
        .map { page ->
            page.map {
                // The checks run in priority order, so an item with both user info and VIP data
                // becomes a Child. An item with none of the three becomes Empty.
                if (it.userInfo() != null) {
                    PostItem.Child(
                        it.userInfo()!!,
                        PostConfig(vipLevel = VipLevelUtil.convert(it.userInfo()!!.vipLevel))
                    )
                } else if (it.vipData() != null) {
                    PostItem.Vip(it.vipData()!!)
                } else if (it.goodData() != null) {
                    PostItem.Good(it.goodData()!!)
                } else {
                    PostItem.Empty
                }
            }.insertSeparators { before, after ->
                // 孩子条目后紧跟商品条目时插入间隔
                if (before is PostItem.Child && after is PostItem.Good) {
                    // A gap is added only where a Child is directly followed by a Good, and never
                    // at the list edges, where one side is null.
                    PostItem.Gap(15)
                } else {
                    null
                }
            }
        }

    fun onChildChanged(list: UserInfo) {

    }

    suspend fun checkContactMobile(item: UserInfo, isRemind: Boolean, source: String): Flow<StrategyResult> {
        onChildChanged(item)
        return strategyContext.checkContactMobile(item.childId, isRemind, source)
    }

    suspend fun getUserInfo(): UserInfoData? {
        return userRepository.getUserInfo()
    }

    fun observeEnabled(): Flow<Boolean> = strategyContext.observeEnabled()

    suspend fun monthCardGoodInfo(): Pair<PaymentRepository.PayMode, PaymentRepository.CouponInfo> {
        // The two suspend calls run one after the other: coupon type first, then coupon info for
        // 0.
        return Pair(paymentRepository.getPayMode(), paymentRepository.couponInfo(0))
    }

    suspend fun showGoodInfoDialog(
        it: UserInfo,
        source: String,
        onSubmitClick: (suspend (Boolean) -> Unit) -> Unit
    ) {
        FaceAuthHelper.showGoodInfoDialog(it, true, source, childRepository, sysRepository, paymentRepository, onSubmitClick)
    }

    fun observeCount(): Flow<Int> {
        return sysRepository.observeCount()
    }


    //先加载会员数据，再获取月卡商品信息
    suspend fun showGoodInfoDialogFromVIP(): Pair<PaymentRepository.PayMode, PaymentRepository.CouponInfo> {
        FaceAuthHelper.preloadVipInfo(paymentRepository)
        return monthCardGoodInfo()
    }

    /**
     * Whether the account holds the contact-history right (first) and, without it, how many
     * history cards it would unlock (second); null until refreshVipState has run.
     */
    val vipState = MutableStateFlow<Pair<Boolean, Int>?>(null)

    /** The by-day page's switch: true while the history runs from the oldest day (sort 2). */
    val dayFilter: StateFlow<Boolean> = sysRepository.searchFilterFlow()
        .map { it.sort == 2 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Counts the reloads asked for; each one starts the history's pager again. */
    private val reloads = MutableStateFlow(0)

    /**
     * The history's cards, as the history list shows them (a card the right does not open is
     * locked); the by-day page heads each recommendation day with its date.
     */
    val pagingData: Flow<PagingData<UiItem>> = combine(
        reloads.flatMapLatest { childRepository.getHistoryPagingData(sysRepository.searchFilterFlow()) }
            .cachedIn(viewModelScope),
        paymentRepository.observeSearchRight(CallPriority.CONTACT_HISTORY),
        paymentRepository.selfVipFlow()
    ) { page: PagingData<HistoryV2>, canConnect: Boolean, isVip: Boolean ->
        page.map { row ->
            row.childInfo?.let { UiItem.CardUi(it, CardUIParameter(isRecommendHistory = true), canConnect, isVip) } ?: UiItem.ErrorUi
        }
            .filter { it !is UiItem.ErrorUi }
            .insertSeparators { before: UiItem?, after: UiItem? ->
                if (!isDaily || after !is UiItem.CardUi) return@insertSeparators null
                val day = Instant.fromEpochMilliseconds(after.childInfo.child.recommendTime ?: 0L)
                val sameDay = before is UiItem.CardUi && ChinaTimeUtils.toShanghaiLocal(
                    Instant.fromEpochMilliseconds(before.childInfo.child.recommendTime ?: 0L)
                ).date == ChinaTimeUtils.toShanghaiLocal(day).date
                if (sameDay) null else UiItem.DateUi.RecommendDateUi(day)
            }
    }

    /** Turns the history's order around (sort 2, oldest first, and 3), which reloads the list. */
    fun toggleDayFilter() {
        viewModelScope.launch {
            val filter = sysRepository.searchFilterFlow().first()
            sysRepository.updateSearchFilter(filter.toBuilder().setSort(if (filter.sort == 2) 3 else 2).build())
        }
    }

    /** Reloads the membership from the server (keeping the last one if that fails) into vipState. */
    suspend fun refreshVipState() {
        runCatching { paymentRepository.refreshVipInfo() }
        val hasRight = paymentRepository.observeSearchRight(CallPriority.CONTACT_HISTORY).first()
        vipState.value = hasRight to if (hasRight) 0 else sysRepository.historyCountFlow().first()
    }

    /** What contacting the child comes to (its phone, or the goods to buy first). */
    suspend fun callStatus(child: UserInfo, param: CallTrackParam): Flow<StrategyResult> =
        strategyContext.checkContactMobile(child.childId, param)

    /** The goods that open the contact history. */
    suspend fun loadSku(): SkuListV2 {
        paymentRepository.prepareGoodInfo()
        return paymentRepository.getSkuList(listOf(CallPriority.CONTACT_HISTORY.code))
    }

    /** The signed-in parent, whose status decides whether a card's action may run. */
    suspend fun loadUser() = userRepository.getUserParent()

    /** Reloads the history from its first page, through a new pager. */
    suspend fun reload() {
        reloads.value = reloads.value + 1
    }

    @AssistedFactory
    interface Factory {
        fun create(@Assisted isDaily: Boolean): RecommendHistoryViewModel

        companion object {
            fun provideFactory(assistedFactory: Factory, isDaily: Boolean): ViewModelProvider.Factory =
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(isDaily) as T
                }
        }
    }
}

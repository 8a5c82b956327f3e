/*
 * Builds a paged list of demand-history entries and re-sorts it when a sort label is chosen, and
 * passes loading, favoriting, month-card goods and condition toggling on to repositories and a
 * strategy context. The chosen label sets a numeric sort value, and each new value starts a fresh
 * pager. Each cached page is combined with the user's profile and mapped to child, demand or empty
 * list items, with separators added between items. The `demand` property is set only by
 * loadDemands, so that call must come before any read of it.
 */
package com.dordenix.garvelor.ui.feed.list

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.dordenix.garvelor.data.child.response.DemandQuickDataStatusWrapper
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.track.FavoriteTrackParam
import helper.DemandHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listitem.ChildStyle
import listitem.DemandListItem
import model.DemandItem
import model.VipLevelMapper
import profile.SelfChildProfile
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import style.GenderFlag

class SearchDemandHistoryViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository
) : ViewModel() {


    /**
     * Reading this before loadDemands has run throws UninitializedPropertyAccessException.
     */
    lateinit var demand: DemandItem
        private set


    /**
     * A linked map keeps insertion order, so sortTypes lists the labels in the order written here,
     * and each label's number is the value handed to demandPages.
     */
    val sortTypeMap = linkedMapOf("\u6700\u8fd1\u9519\u8fc7\u7684\u4f18\u5148" to 1, "\u6700\u65e9\u770b\u8fc7\u7684\u4f18\u5148" to 2)

    val sortTypes = sortTypeMap.keys.toTypedArray()

    /**
     * Starts on the first label, so the first page load uses sort value 1.
     */
    val sortType = MutableStateFlow("\u6700\u8fd1\u9519\u8fc7\u7684\u4f18\u5148")


    val sortValue = MutableStateFlow(sortTypeMap[sortType.value] ?: 1)


    val posts: Flow<PagingData<DemandListItem>>

    init {
        // Keeps the numeric sort value in step with the selected sort label
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one, so picking the same label again
            // does not restart paging.
            sortType.collectLatest {
                // A label missing from the map falls back to 1.
                sortValue.value = sortTypeMap[sortType.value] ?: 1
            }
        }
    }


    init {

        posts = sortValue.flatMapLatest { childRepository.demandPages(it) }.cachedIn(viewModelScope).let { pages ->
            // Each new sort value starts a fresh pager via flatMapLatest, and the one cache closes
            // the previous pager's pages. A profile emission re-maps the cached pages without
            // reloading them.
            combine(userRepository.profileFlow(), pages) { selfProfile, pager ->
                pager.map {

                    // A child takes priority over the ref's demand, and an entry with neither
                    // becomes Empty.
                    if (it.child != null) {
                        DemandListItem.Child(
                            it.child,
                            selfProfile,
                            ChildStyle(vipLevelStatus = VipLevelMapper.map(it.child.vipLevel), isDemandHistory = true)
                        )
                    } else if (it.ref.demandInfo != null) {
                        val otherRefItem = it.ref
                        // apply returns the same demand object after writing the ref's isOpen onto
                        // it. Because cached pages are re-mapped on each profile emission, this
                        // write repeats on the same object each time.
                        val demand = it.ref.demandInfo.apply {
                            this.isOpen = it.ref.isOpen
                        }
                        DemandListItem.Demand(
                            otherRefItem.refId,
                            otherRefItem.refTime,
                            demand,
                            GenderFlag(selfProfile?.gender == 1)
                        )
                    } else {
                        DemandListItem.Empty
                    }
                }
            }.map { pager ->
                // A separator goes between a child item and a following demand item
                pager.insertSeparators { before, after ->
                    if (after is DemandListItem.Demand && before is DemandListItem.Child) {
                        DemandListItem.Separator(
                            10,
                            Color.parseColor("#E5E5E5")
                        )
                    } else {
                        null
                    }
                }
            }
        }


    }

    /**
     * A getter, so each read asks the strategy context for a new flow.
     */
    val monthCardAvailable: Flow<Boolean> get() = strategyContext.monthCardStatus()

    suspend fun loadDemands(
        demand: DemandItem,
        isRefresh: Boolean,
        track: CallTrackParam
    ): Flow<StrategyResult> {
        this.demand = demand
        return strategyContext.loadChildDemands(demand.childId, isRefresh, track)
    }

    suspend fun loadUserProfile(): SelfChildProfile? {
        return userRepository.loadUserProfile()
    }

    suspend fun monthCardGoodInfo(): PaymentRepository.GoodInfo {

        // Only the first value is read, so later changes to the flag are not followed.
        val monthCardEnabled = strategyContext.monthCardEnabled().first()

        val goodType = if (monthCardEnabled) 2 else 1
        // Runs before loadGoodInfo, and its result is not used here.
        DemandHelper.fetchGoodList(paymentRepository, type = goodType)

        // Example: if disabled, list type 1 and info 1. If enabled but unavailable, list type 2
        // and info 2. If enabled and available, list type 2 and info 3.
        return paymentRepository.loadGoodInfo(
            when {
                !monthCardEnabled -> 1
                !monthCardAvailable.first() -> 2
                else -> 3
            }
        )

    }

    suspend fun fetchMonthCardGoodInfo(): PaymentRepository.GoodInfo {
        val info = monthCardGoodInfo()
        return info
    }

    suspend fun favoriteDemand(
        demand: DemandItem,
        groupId: String,
        onResult: (suspend (Boolean) -> Unit) -> Unit
    ) {
        val track = FavoriteTrackParam(
            sourceTag = groupId,
            fromMyDemand = true
        )
        // The favorite work and the result callback are handed whole to DemandHelper, with the
        // group id as the track source tag.
        DemandHelper.favorite(
            demand,
            childRepository,
            sysRepository,
            track,
            onResult
        )
    }

    suspend fun loadDemandQuickDataStatus(): DemandQuickDataStatusWrapper {
        return childRepository.loadQuickDataStatus()
    }

    fun switchConditionStatus(groupId: String, isClose: Boolean) {
        // Runs without reporting a result, and stops if the ViewModel is cleared.
        viewModelScope.launch {
            childRepository.updateConditionStatus(groupId, isClose)
        }
    }

    companion object

}

package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.db.migration.CallPriority
import app.net.ChinaTimeUtils
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import helper.FaceAuthHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import strategy.StrategyContext
import strategy.StrategyResult

/**
 * The one-day history's view model: the children recommended on [day] (epoch milliseconds in it,
 * Shanghai dates) from the recommend history, and what their cards' actions need.
 */
class VipSkuSource @AssistedInject constructor(
    @Assisted private val day: Long,
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    private val cards: Flow<PagingData<Child>> = childRepository.getHistoryPagingData(sysRepository.searchFilterFlow())
        .map { page ->
            page.filter { row -> row.childInfo?.child?.let { sameDay(it.recommendTime ?: 0L, day) } == true }
                .map { row -> row.childInfo!!.child }
        }
        .cachedIn(viewModelScope)

    fun pagingData(): Flow<PagingData<Child>> = cards

    /** Whether the account holds the contact-history right, which opens a card's detail. */
    fun isVip(): Flow<Boolean> = paymentRepository.observeSearchRight(CallPriority.CONTACT_HISTORY)

    /** What contacting the child comes to (its phone, or the goods to buy first). */
    suspend fun chatStatus(child: Child, param: CallTrackParam): Flow<StrategyResult> =
        strategyContext.checkContactMobile(child.childId, param)

    suspend fun getChatStatus(child: Child, param: CallTrackParam): Flow<StrategyResult> = chatStatus(child, param)

    /** The signed-in parent, whose status decides whether a card's action may run. */
    suspend fun currentUser() = userRepository.getUserParent()

    /** Collects the card, asking through [onSubmitClick] first where the goods want it. */
    suspend fun collectCard(child: Child, source: String, onSubmitClick: (suspend (Boolean) -> Unit) -> Unit) =
        FaceAuthHelper.showGoodInfoDialog(child, true, source, childRepository, sysRepository, paymentRepository, onSubmitClick)

    /** The goods that open the contact history. */
    suspend fun skuList(): SkuListV2 {
        paymentRepository.prepareGoodInfo()
        return paymentRepository.getSkuList(listOf(CallPriority.CONTACT_HISTORY.code))
    }

    suspend fun getSkuList(): SkuListV2 = skuList()

    /** Adds the child to the favorites, as a card of the recommend history. */
    suspend fun userCollect(child: Child) {
        val param = CallTrackParam(viewFrom = "reviewList", isFromHistory = true)
        childRepository.doFavorites(child, param.contactFrom, param.fixDemandMatch, param.cardSection, null)
    }

    private fun sameDay(first: Long, second: Long): Boolean =
        ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(first)).date ==
            ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(second)).date
}

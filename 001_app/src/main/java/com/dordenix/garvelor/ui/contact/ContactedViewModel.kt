package com.dordenix.garvelor.ui.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.butler.NameHolder
import app.butler2.FavoriteUseCase
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.feed.card.CardUIParameter
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import strategy.StrategyContext
import strategy.StrategyResult

/**
 * The contacted list (联系人) of the message tab: the children this parent has contacted, paged
 * from the server through ChildRepository's contact mediator, each with the parent's VIP state.
 */
class ContactedViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val sysRepository: SysRepository,
    private val strategyContext: StrategyContext,
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    sealed interface ContactItem {
        data class SmallCardUi(
            val child: Child,
            val parameter: CardUIParameter,
            val selfVip: Boolean
        ) : ContactItem

        data object Tip : ContactItem
    }

    /** The pages are cached in viewModelScope, so a VIP change reuses the loaded pages. */
    val posts: Flow<PagingData<ContactItem>> = combine(
        childRepository.getFavoritePagingData().cachedIn(viewModelScope),
        paymentRepository.isVip()
    ) { pagingData, vip ->
        pagingData.map<_, ContactItem> {
            ContactItem.SmallCardUi(it.child, CardUIParameter(isContactedPage = true), vip)
        }
    }

    fun navigateHome() {
        sysRepository.updateIndex(NameHolder("home"))
    }

    /** The card's delete action: the child leaves the contacted list. */
    suspend fun markChildRead(childId: Long) {
        childRepository.deleteContacted(childId)
    }

    suspend fun showGoodInfoDialog(): SkuListV2 = paymentRepository.fetchSkuList()

    suspend fun runStrategy(childId: Long, param: CallTrackParam): Flow<StrategyResult> =
        strategyContext.checkContactMobile(childId, param)

    suspend fun toggleFavorite(
        child: Child,
        from: String,
        block: (suspend (Boolean) -> Unit) -> Unit
    ) {
        favoriteUseCase(child, CallTrackParam(from), block)
    }
}

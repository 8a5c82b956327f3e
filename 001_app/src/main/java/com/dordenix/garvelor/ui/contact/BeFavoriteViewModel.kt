/*
 * Builds the paged card list for the be-favorite screen and forwards user actions to repositories,
 * the strategy context and the favorite use case. Paged child data is combined with the
 * subscription state, so each card knows whether the viewer is a subscriber. A tip item is
 * inserted where unread cards end. The other methods are thin suspend wrappers that the screen
 * calls directly.
 */
package com.dordenix.garvelor.ui.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map

import app.butler.NameHolder
import app.butler2.FavoriteUseCase
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.data.repository.isValidSubscription
import app.feed.card.CardUIParameter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam

import strategy.StrategyContext
import strategy.StrategyResult

class BeFavoriteViewModel(
    private val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val sysRepository: SysRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    /**
     * Holds the child last passed to resolveStrategy.
     */
    private var currentChild: Child? = null

    /**
     * Paging data is cached in viewModelScope before combining, so a new subscription state
     * re-maps the cached pages instead of reloading them.
     */
    val posts = combine(
        childRepository.getBlockPagingData().cachedIn(viewModelScope),
        paymentRepository.observeVipInfo()
    ) { pagingData, vipInfo ->
        pagingData.map {
            FavoriteItem.SmallCardUi(
                it.child,
                CardUIParameter(
                    isBeFavoriteChild = true,
                    isUnread = it.ref.isEnabled
                ),
                vipInfo.isValidSubscription()
            )
        }.insertSeparators<FavoriteItem.SmallCardUi, FavoriteItem> { before, after ->
            // Tip goes between the last unread card and the first read one
            if (before != null && after != null && before.parameter.isUnread && !after.parameter.isUnread) {
                // For cards ordered unread, unread, read, the list becomes unread, unread, Tip,
                // read; an all-unread or all-read list gets no tip, and the ends never do because
                // a neighbor is null there.
                FavoriteItem.Tip
            } else {
                null
            }
        }
    }.flowOn(Dispatchers.Default)


    /**
     * Records the child first, then returns the contact-strategy flow keyed by its childId.
     */
    suspend fun resolveStrategy(child: Child, callTrackParam: CallTrackParam): Flow<StrategyResult> {
        currentChild = child
        return strategyContext.checkContactMobile(child.childId, callTrackParam)
    }


    suspend fun removeChild(id: Long) {
        childRepository.deleteBeFavorite(id)
    }

    fun navigateHome() {
        sysRepository.updateIndex(NameHolder("home"))
    }

    suspend fun toggleFavorite(
        child: Child,
        source: String,
        function: (suspend (Boolean) -> Unit) -> Unit
    ) {
        // The source string becomes the viewFrom of the tracking parameter.
        favoriteUseCase(child, CallTrackParam(viewFrom = source), function)
    }

    suspend fun showGoodInfoDialog(): SkuListV2 {
        // Finishes preparing the goods information before the sku list is fetched.
        paymentRepository.prepareGoodInfo()
        return paymentRepository.fetchSkuList()
    }

    sealed interface FavoriteItem {
        data class SmallCardUi(
            val child: Child,
            val parameter: CardUIParameter,
            val isSelfVip: Boolean
        ) : FavoriteItem

        data object Tip : FavoriteItem
    }
}

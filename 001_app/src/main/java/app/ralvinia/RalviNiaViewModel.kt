/*
 * Serves a screen that lists children from a paged visitor feed and acts on them. Paging data, the
 * want-contact count from the data store and VIP status are combined into UI items, so a change to
 * the count or VIP state rebuilds items from cached pages. Other methods pass through to the
 * child, payment and strategy collaborators. Favoriting all children is followed by a
 * message-count refresh whose failure is swallowed.
 */
package app.ralvinia

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.butler2.FavoriteUseCase
import app.child.Child
import app.child.ContactStatistics
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi
import app.response.MessageCountResponse
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import strategy.StrategyContext
import strategy.StrategyResult

class RalviNiaViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val favoriteUseCase: FavoriteUseCase,
    private val messageCountDataStore: DataStore<ContactStatistics>,
) : ViewModel() {

    var loading:Boolean = false

    /**
     * All failed contacted children
     */
    fun getFailedContactFlow(): Flow<List<Child>> {
        // A null list from the repository is emitted as an empty list.
        return childRepository.getFavoriteFlow().map { it.orEmpty() }
    }

    /**
     * Vip status of currently user
     */
    fun getVipStatus(): Flow<Boolean> = paymentRepository.isVip()

    /**
     * count of failed contact of currently user
     */
    fun getMessageCount(): Flow<ContactStatistics> = childRepository.getMessageCountFlow()

    /**
     * query children feed item list
     */
    val posts = combine(
        childRepository.getVisitorPagingData().cachedIn(viewModelScope),
        messageCountDataStore.data.map { it.wantContactCount }.distinctUntilChanged(),
        paymentRepository.isVip()
    ) { pagingData, wantContactCount, isVip ->
        pagingData.map { data ->
            val childCard = data.childCard
            val topTitleBanner = data.topTitleBanner
            // The child card is checked first, so an item carrying both a child card and a banner
            // becomes a child card.
            when {
                childCard != null -> {
                    HomeItemUi.SmallChildUi(
                        childCard,
                        CardUIParameter(isWantContactPage = true),
                        data.ref.status,
                        isVip = isVip
                    )
                }

                topTitleBanner != null -> {
                    // The banner's own count is replaced by the latest want-contact count from the
                    // data store.
                    HomeItemUi.RalviNiaTopBannerUi(topTitleBanner.copy(count = wantContactCount))
                }

                else -> {
                    // Items with neither a child card nor a banner are shown as an error item.
                    HomeItemUi.ErrorUi
                }
            }
        }
    }

    /**
     * Check the mobile of child before call this child
     */
    suspend fun checkCallStrategy(child: Child, param: CallTrackParam): Flow<StrategyResult> {
        return strategyContext.checkContactMobile(child.childId, param)
    }

    suspend fun fetchSkuList(): SkuListV2 {
        return paymentRepository.getSkuList()
    }

    suspend fun favoriteAllRalviNia(children: List<Child>) {
        // The refresh runs only after favoriting returns, and its Result is ignored, so a failed
        // refresh does not fail this call.
        childRepository.doFavoriteAllContactedFailed(children)
        refreshMessageCount()
    }

    suspend fun refreshMessageCount(): Result<MessageCountResponse?> {
        // Exceptions from the repository are returned as a failure instead of being thrown.
        return runCatching { childRepository.refreshMessageCount() }
    }
    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        // Good info is prepared before the SKU list is fetched.
        paymentRepository.prepareGoodInfo()
        return fetchSkuList()
    }
}

/*
 * Builds the feed screen's paged list by merging the repository's paging stream with the stored
 * message count, turning each record into a child card, a post card or an empty-state entry.
 * Whenever the count changes, the cached pages are mapped again, so post cards show the current
 * count without reloading pages. The remaining methods hand through to the child, payment and
 * strategy layers, and favoriting all children also re-fetches the message count.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import card.CardFlags
import card.FeedItem
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import message.MessageCountInfo
import app.child.ChildInfo
import model.MessageCount
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import app.butler2.FavoriteUseCase

class RalviNiaViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val favoriteUseCase: FavoriteUseCase,
    private val messageCountDataStore: DataStore<MessageCount>,
) : ViewModel() {

    var enabled = false
    /**
     * The paging stream is cached in viewModelScope before combining, so a new message count
     * re-maps pages already loaded instead of requesting them again; distinctUntilChanged means
     * stored counts of 3 then 3 trigger one mapping, not two.
     */
    val posts: Flow<PagingData<FeedItem>> = combine(
        childRepository.ralviNiaPagingFlow().cachedIn(viewModelScope),
        messageCountDataStore.data
            .map { it.count }
            .distinctUntilChanged()
    ) { pagingData, messageCount ->
        pagingData
            .map { item ->
                val childItem = item.child
                // A record holding both a child and a post becomes a child card, because the child
                // is checked first.
                if (childItem != null) {
                    FeedItem.ChildItem(
                        info = childItem,
                        flags = CardFlags(showDeleteButton = true),
                        source = item.contact.source
                    )
                } else if (item.post != null) {
                    // Each post card gets a copy carrying the latest count.
                    FeedItem.PostItem(item.post.copy(count = messageCount))
                } else {
                    // Records with neither child nor post map to the empty-state entry.
                    FeedItem.EmptyState
                }
            }
    }

    fun observeRalviNia(): Flow<List<ChildInfo>> {
        return childRepository.ralviNiaChildrenFlow()
    }

    suspend fun observeStrategy(child: ChildInfo, param: CallTrackParam): Flow<StrategyResult> {
        return strategyContext.execute(child.childId, param)
    }

    suspend fun favoriteAllRalviNia(ralviNiaList: List<ChildInfo>) {
        childRepository.favoriteChildren(ralviNiaList)
        // The refresh result is not checked, so a failed count fetch does not make favoriting
        // fail.
        refreshMessageCount()
    }

    fun observeIsVip(): Flow<Boolean> {
        return paymentRepository.isVipFlow()
    }

    fun observeMessageCount(): Flow<MessageCount> {
        return childRepository.messageCountFlow()
    }

    suspend fun fetchSkuList(): SkuListV2 {
        return paymentRepository.fetchSkuList()
    }

    suspend fun refreshMessageCount(): Result<MessageCountInfo> {
        // Exceptions from the fetch come back as a failed Result instead of being thrown to the
        // caller.
        return runCatching { childRepository.fetchMessageCount() }
    }

    suspend fun showGoodInfoDialogFromVIP(): SkuListV2 {
        // The refresh is awaited before the SKU list is fetched.
        paymentRepository.refresh()
        return fetchSkuList()
    }
}

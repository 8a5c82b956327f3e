/*
 * Watches the card list's merged paging load states and, each time the refresh state becomes an
 * error, has ButtonVisibilityUpdater show the bound image view. The call suspends while it
 * collects, so callers run it inside a coroutine scope.
 */
package com.dordenix.garvelor.ui.feed.list

import app.feed.card.CardAdapter
import androidx.paging.LoadState
import app.binding.ListRefreshBinding
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest
import app.net.asMergedLoadStates

class ButtonVisibilityCollector(
    private val cardAdapter: CardAdapter,
    private val binding: ListRefreshBinding
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectButtonVisibility() {
        val localFlow1 = cardAdapter.loadStateFlow.asMergedLoadStates()
        // Only changes in the refresh state pass, so Loading, Error, the same Error, NotLoading
        // lets just one Error reach the updater.
        val localFlow2 = localFlow1.distinctUntilChangedBy { it.refresh }
        val localFlow3 = localFlow2.mapLatest { it.refresh }
        val localFlow4 = localFlow3.filterIsInstance<LoadState.Error>()
        val local = ButtonVisibilityUpdater(binding)
        localFlow4.collectLatest { local(false) }
    }

}

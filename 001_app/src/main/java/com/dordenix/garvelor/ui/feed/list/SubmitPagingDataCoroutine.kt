/*
 * Sends a stream of paged history items to the history adapter from a suspending context.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as HistoryItem
import androidx.paging.PagingData

private suspend fun HistoryAdapter.submitData(data: PagingData<HistoryItem>) {
    submitData(data)
}

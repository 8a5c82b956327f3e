/*
 * Hands each page snapshot to the history adapter; submitData suspends while that generation is
 * collected.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as HistoryItem
import androidx.paging.PagingData

class PagingSubmitter(
    private val adapter: HistoryAdapter
) {
    suspend fun submit(pagingData: PagingData<HistoryItem>) {
        adapter.submitData(pagingData)
    }
}

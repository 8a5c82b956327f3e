/*
 * Passes one PagingData to the adapter; submitData suspends until that data is replaced or
 * invalidated.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.paging.PagingData
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi

class PagingDataCollector(
    private val adapter: CardAdapter
) {
    suspend fun collect(data: PagingData<HomeItemUi>) {
        adapter.submitData(data)
    }
}

/*
 * Forwards a page stream of home items to the card adapter, and submit suspends for as long as
 * adapter.submitData does.
 */
package com.dordenix.garvelor.ui.feed.list

import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi

class PagingDataSubmitter(private val adapter: CardAdapter) {
    suspend fun submit(pagingData: androidx.paging.PagingData<HomeItemUi>) {
        adapter.submitData(pagingData)
    }
}

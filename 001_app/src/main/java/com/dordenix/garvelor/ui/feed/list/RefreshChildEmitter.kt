/*
 * Holds one PagingData value fixed at construction and passes it to the history adapter's
 * submitData whenever run is called.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter as ChildCollector
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as ChildItem
import androidx.paging.PagingData

internal class RefreshChildEmitter(
    private val collector: ChildCollector,
    private val value: PagingData<ChildItem>
) {
    /**
     * Each call resubmits the same stored instance.
     */
    suspend fun run() {
        collector.submitData(value)
    }
}

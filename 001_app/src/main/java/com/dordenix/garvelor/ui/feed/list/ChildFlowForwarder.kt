/*
 * Passes each PagingData value it is invoked with straight to the history adapter's submitData and
 * suspends until that call returns.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter as ChildCollector
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as ChildItem
import androidx.paging.PagingData

internal class ChildFlowForwarder(
    private val collector: ChildCollector
) {
    suspend operator fun invoke(value: PagingData<ChildItem>) {
        collector.submitData(value)
    }
}

package com.dordenix.garvelor.ui.feed.list

import cf.ChildCollector
import cf.ChildItem
import androidx.paging.PagingData

internal class RefreshChildEmitter(
    private val collector: ChildCollector,
    private val value: PagingData<ChildItem>
) {
    /**
     * Submits the snapshot fixed at construction; suspends while submitData runs.
     */
    suspend fun run() {
        collector.submitData(value)
    }
}

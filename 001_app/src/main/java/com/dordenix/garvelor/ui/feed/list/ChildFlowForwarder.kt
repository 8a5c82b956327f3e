package com.dordenix.garvelor.ui.feed.list

import cf.ChildCollector
import cf.ChildItem
import androidx.paging.PagingData

internal class ChildFlowForwarder(
    private val collector: ChildCollector
) {
    /**
     * Forwards each emitted snapshot to the collector, suspending while submitData runs.
     */
    suspend operator fun invoke(value: PagingData<ChildItem>) {
        collector.submitData(value)
    }
}

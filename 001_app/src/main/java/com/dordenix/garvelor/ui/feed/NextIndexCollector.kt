package com.dordenix.garvelor.ui.feed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each scroll snapshot to the index of the first card not yet passed, emitting once per
 * snapshot.
 */
class NextIndexCollector(
    private val downstream: FlowCollector<Int>,
    private val model: HomeChildViewModel
) : FlowCollector<HomeChildViewModel.ScrollData> {
    override suspend fun emit(value: HomeChildViewModel.ScrollData) {
        // The first visible card only counts as passed once too little of it is left in view
        val target = if (value.firstViewLeftSpace > model.readCardLimit()) {
            value.firstScrollPosition
        } else {
            // With readCardLimit() at 200 and 150 left in view, position 3 yields 4.
            value.firstScrollPosition + 1
        }
        downstream.emit(target)
    }
}

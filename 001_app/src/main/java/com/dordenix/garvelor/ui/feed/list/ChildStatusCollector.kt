/*
 * Checks whether the child can be contacted by calling checkContact on the fragment's view model,
 * then waits for one result.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.first
import app.child.Child
import strategy.StrategyResult

/** Loads the status of [child] before a call. */
internal class ChildStatusCollector(
    private val fragment: SupremeFirstRecommendFragment,
    private val child: Child,
    private val param: CallTrackParam,
) {
    suspend operator fun invoke(): StrategyResult? {
        val vm = fragment.viewModel
        val flow = vm.checkContact(child, param)
        // first() suspends until the flow emits once, then stops collecting.
        return flow.first()
    }
}

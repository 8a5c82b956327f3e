/*
 * Has the same body as ChatActionStatus: it returns the first result the view model's callStatus
 * flow emits for this child and params.
 */
package com.dordenix.garvelor.ui.feed.list

import strategy.StrategyResult as ChatActionResult
import app.child.Child as ChildInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.first

class ChildCallStatus(
    private val fragment: RecommendHistoryFragment,
    private val info: ChildInfo,
    private val param: CallTrackParam
) {
    /**
     * first() waits for a single emission and cancels the rest; it throws if the flow ends without
     * one.
     */
    suspend fun status(): ChatActionResult =
        fragment.viewModelOf().callStatus(info, param)
            .first()
}

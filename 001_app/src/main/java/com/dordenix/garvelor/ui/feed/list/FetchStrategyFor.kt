package com.dordenix.garvelor.ui.feed.list

import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.first
import strategy.StrategyResult

/** The want-contact list's contact strategy for [child]: the first result of the view model's check. */
internal suspend fun fetchStrategyFor(fragment: RalviNiaFragment, child: Child, param: CallTrackParam): StrategyResult =
    fragment.obtainViewModel().checkCallStrategy(child, param).first()

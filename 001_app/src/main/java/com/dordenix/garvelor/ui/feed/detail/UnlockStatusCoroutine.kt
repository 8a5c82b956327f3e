/*
 * Builds tracking parameters and returns the first StrategyResult from the view model's contact
 * mobile check for the given child.
 */
package com.dordenix.garvelor.ui.feed.detail

import app.child.Child
import kotlinx.coroutines.flow.first
import strategy.StrategyResult

private suspend inline fun PhotoPreviewDialogFragment.unlockStatusCoroutine(child: Child): StrategyResult {
    val trackParams = buildTrackParam()
    return viewModel.checkContactMobile(child, trackParams).first()
}

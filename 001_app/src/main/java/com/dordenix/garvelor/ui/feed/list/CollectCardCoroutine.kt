/*
 * Runs an action for a history card only after the current user passes a check, then reloads the
 * list and reports any failure that escapes.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.child.Child as ChildInfo
import helper.NavHelper
import app.error.ErrorReporter
private suspend fun RecommendHistoryFragment.collectCard(card: ChildInfo) {
    try {
        // The try covers only loadUser and the check itself, because launch returns at once and
        // errors thrown later by refresh are not caught here.
        NavHelper.runWithUserCheck(this, viewModel.loadUser()) {
            lifecycleScope.launch {
                refresh()
            }
        }
    } catch (e: Exception) {
        ErrorReporter.report(requireContext(), e)
    }
}

package com.dordenix.garvelor.ui.feed.search

import analytics.AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import app.binding.RefreshListFragmentBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import ext.showLoading

internal data class ActionRunner(
    private val fragment: SearchDemandResultV2Fragment,
    private val binding: RefreshListFragmentBinding
) {
    suspend fun run() {
        // An Exception from tracking, the dialog or the action is reported here and not rethrown.
        try {
            AnalyticsTracker.track("ClickThree")
            val result = ActionDialogFragment().showLoading(fragment.childFragmentManager, coroutineExecutor = ActionResultProvider(fragment)::invoke)
            // Anything other than failure or pending counts as success and marks the refresh as
            // succeeded.
            when (result) {
                is SearchDemandViewModel.ActionResult.ActionFailure -> SearchDemandResultV2Fragment.showSkuPopup(fragment, "search", result.error)
                is SearchDemandViewModel.ActionResult.ActionPending -> ToastUtils.x("明日可进行此操作")
                else -> binding.refreshLayout.refreshSucceeded()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

/*
 * Handles a tap that starts the search action. It records an analytics event, runs the view-model
 * search behind an action dialog, then acts on the result that comes back.
 */
package com.dordenix.garvelor.ui.feed.search

import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import databinding.FragmentSearchDemandResultV2Binding as RefreshListFragmentBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading
import kotlin.coroutines.cancellation.CancellationException

internal data class ActionRunner(
    private val fragment: SearchDemandResultV2Fragment,
    private val binding: RefreshListFragmentBinding
) {
    suspend fun run() {
        // An Exception from tracking, the dialog or the action, other than cancellation, is reported here and not rethrown.
        try {
            AnalyticsTracker.track("ClickThree")
            // The search is handed to showLoading as a block, and the result that comes back picks
            // the branch below.
            val result = ActionDialogFragment().showLoading(fragment.childFragmentManager, block = ActionResultProvider(fragment)::invoke)
            when (result) {
                is SearchDemandViewModel.ActionResult.NeedBuy -> fragment.showPopup("search", result.pair)
                is SearchDemandViewModel.ActionResult.TodayToast -> ToastUtils.showShort("明日可进行此操作")
                else -> binding.srlRefresh.finishRefresh()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops, since the broader
            // Exception catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

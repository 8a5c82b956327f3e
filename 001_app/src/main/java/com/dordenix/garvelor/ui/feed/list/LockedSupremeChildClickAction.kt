/*
 * Handles a tap on a locked supreme child: it logs the event, fetches SKUs behind a loading dialog
 * and opens the SKU screen, reporting any exception instead of throwing it.
 */
package com.dordenix.garvelor.ui.feed.list

import analytics.EventTracker
import app.db.migration.CallPriority as RequireOptionsBinding
import app.dialog.ActionDialogFragment
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import app.error.ErrorReporter
class LockedSupremeChildClickAction(
    private val fragment: SupremeFirstRecommendFragment,
    private val monthCardInfo: RequireOptionsBinding?
) {
    suspend operator fun invoke() {
        try {
            EventTracker.trackEvent("strikeVip")
            val skuList = ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                // Without month-card info the fetch gets null; otherwise it gets a one-element
                // list holding that info's code.
                fragment.viewModel.fetchSkuList(monthCardInfo?.let { listOf(it.code) })
            }

            with(ContactNavigator) {
                fragment.navigateToSkus(
                    skuList = skuList,
                    trackParam = fragment.trackParam.copy(viewFrom = "supreme")
                )
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

/*
 * Reports the status given at construction to the view model behind a loading dialog, sending
 * exceptions to the error reporter instead of throwing them.
 */
package com.dordenix.garvelor.ui.feed.list

import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
class SwitchFirstRecommendStatusAction(
    private val fragment: SupremeFirstRecommendFragment,
    private val status: Int,
) {
    suspend operator fun invoke() {
        try {
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                fragment.viewModel.reportDisplay(status = status)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

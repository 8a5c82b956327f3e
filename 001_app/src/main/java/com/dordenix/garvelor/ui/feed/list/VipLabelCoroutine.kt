/*
 * Runs the VIP renewal flow behind a loading dialog. Any exception from it, including one from its
 * navigation, is reported and not rethrown.
 */
package com.dordenix.garvelor.ui.feed.list

import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading

internal class VipLabelCoroutine(val fragment: RalviNiaFragment) {
    suspend operator fun invoke() {
        try {
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                VipLabelRenewCoroutine(fragment).invoke()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

/*
 * Runs SkuListLoader inside showLoading on a new ActionDialogFragment, using the fragment's
 * childFragmentManager. Any Exception thrown there goes to ErrorReporter and is not propagated.
 */
package com.dordenix.garvelor.ui.feed.list

import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
class SkuDialogLauncher(
    private val fragment: RalviNiaFragment
) {
    suspend fun launch() {
        try {
            val loadingDialog = ActionDialogFragment()
            loadingDialog.showLoading(fragment.childFragmentManager) {
                SkuListLoader(fragment).load()
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}

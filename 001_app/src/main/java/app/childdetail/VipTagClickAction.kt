/*
 * Runs VipTagTrackAction behind a loading ActionDialogFragment on the fragment's child fragment
 * manager; any exception is reported to ErrorReporter rather than propagated.
 */
package app.childdetail

import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
internal class VipTagClickAction(
    private val fragment: ChildDetailFragment,
) {
    suspend operator fun invoke() {
        try {
            ActionDialogFragment().showLoading(fragment.childFragmentManager, block = VipTagTrackAction(fragment))
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}

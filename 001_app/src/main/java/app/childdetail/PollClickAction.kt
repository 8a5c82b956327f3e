/*
 * Runs PollAction behind a loading ActionDialogFragment on the fragment's child fragment manager,
 * and reports any exception to ErrorReporter instead of rethrowing it.
 */
package app.childdetail

import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
internal class PollClickAction(
    private val fragment: ChildDetailFragment,
) {
    suspend operator fun invoke() {
        try {
            ActionDialogFragment().showLoading(fragment.childFragmentManager, block = PollAction(fragment))
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}

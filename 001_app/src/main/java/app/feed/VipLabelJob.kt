/*
 * Runs VipLabelClickJob behind a loading dialog in the fragment's child fragment manager,
 * reporting any exception instead of letting it reach the caller.
 */
package app.feed

import app.child.UserCard
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading

class VipLabelJob(
    private val fragment: HomeChildFragment,
    private val card: UserCard,
) {
    suspend operator fun invoke() {
        try {
            val blockFragment = ActionDialogFragment()
            blockFragment.showLoading(fragment.childFragmentManager) { VipLabelClickJob(fragment, card)() }
        } catch(e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

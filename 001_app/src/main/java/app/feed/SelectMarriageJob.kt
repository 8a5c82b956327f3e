/*
 * Shows a loading dialog in the fragment's child fragment manager while
 * SelectMarriageStartActivityJob selects the card at position and opens the one-step activity.
 */
package app.feed

import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading

class SelectMarriageJob(
    private val fragment: HomeChildFragment,
    private val position: Int
) {
    suspend operator fun invoke() {
        val blockFragment = ActionDialogFragment()
        blockFragment.showLoading(fragment.childFragmentManager) {
            SelectMarriageStartActivityJob(fragment, position)()
        }
    }
}

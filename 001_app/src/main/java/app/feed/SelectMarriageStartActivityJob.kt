/*
 * Selects the marriage option for a card position through the view model, then starts
 * HomeOneStepDialogActivity. Any exception from either step is reported and not rethrown.
 */
package app.feed

import android.content.Intent
import app.error.ErrorReporter
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepDialogActivity

class SelectMarriageStartActivityJob(
    private val fragment: HomeChildFragment,
    private val position: Int
) {
    suspend operator fun invoke() {
        try {
            fragment.viewModel.selectMarriage(position)
            // This runs only after selectMarriage returns, so a failed selection never opens the
            // activity.
            val intent = Intent(fragment.requireContext(), HomeOneStepDialogActivity::class.java)
            fragment.startActivity(intent)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

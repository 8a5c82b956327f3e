/*
 * Fragment result callback that shows the re-upload choice dialog, wiring the prompt setup,
 * confirm and close actions.
 */
package app.feed

import android.os.Bundle
import app.dialog.ChoiceDialogFragment

class ReUploadDialogListener(
    private val fragment: HomeChildFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        // Without a host the fragment is detached, and childFragmentManager would throw.
        if (fragment.host == null) {
            return
        }

        val dialog = ChoiceDialogFragment()
        dialog.showWithActions(fragmentManager = fragment.childFragmentManager,
            onViewReady = DialogDismissAction, confirmAction = ReUploadClickAction(fragment), choiceAction = ReUploadCloseAction)
    }
}

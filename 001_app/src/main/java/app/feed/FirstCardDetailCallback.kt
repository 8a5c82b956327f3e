/*
 * Reacts to a content click on the image dialog by running ToFirstCardDetailJob in the dialog's
 * lifecycle scope, so the job is cancelled along with the dialog.
 */
package app.feed

import androidx.lifecycle.lifecycleScope
import app.dialog2.ImageDialogFragment
import kotlinx.coroutines.launch

class FirstCardDetailCallback(
    private val dialog: ImageDialogFragment,
    private val fragment: HomeChildFragment
) : ImageDialogFragment.ContentClickListener {
    override fun onClick() {
        dialog.lifecycleScope.launch {
            ToFirstCardDetailJob(fragment, dialog)()
        }
    }
}

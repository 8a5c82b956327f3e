package share

import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading

/** Shows the loading dialog while a mini program share request is built. */
class WxMiniShare {
    suspend fun <T> showWhileRunning(manager: FragmentManager, block: suspend () -> T): T =
        ActionDialogFragment().showLoading(manager) { block() }
}

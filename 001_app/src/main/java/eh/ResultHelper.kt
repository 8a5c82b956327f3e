package eh

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam
import helper.NavHelper
import strategy.StrategyResult

/** Int results that a screen above leaves in a back stack entry's saved state under a key. */
object ResultHelper {
    /**
     * Calls [listener] with each result set under [key] on the entry of [destinationId] (this
     * fragment's own entry when that destination is not on the back stack), then clears it.
     */
    fun listenResult(fragment: Fragment, @IdRes destinationId: Int, key: String, listener: (Int) -> Unit) {
        val nav = fragment.findNavController()
        val entry = runCatching { nav.getBackStackEntry(destinationId) }.getOrNull()
            ?: nav.currentBackStackEntry ?: return
        entry.savedStateHandle.getLiveData<Int>(key).observe(fragment.viewLifecycleOwner) { result ->
            if (result != null) {
                entry.savedStateHandle.remove<Int>(key)
                listener(result)
            }
        }
    }

    /**
     * After face authentication, goes on with the contact check's result for child, as the child's
     * card does (NavHelper.openChildCall), from page viewFrom.
     */
    fun handleFaceAuthResult(
        nav: NavController,
        result: StrategyResult,
        child: Child,
        viewFrom: String,
        isList: Boolean,
        from: String?
    ) = NavHelper.openChildCall(nav, result, child, CallTrackParam(viewFrom, isList = isList, triggerFrom = from))
}

/*
 * Each time the owner reaches RESUMED, builds an AdapterLoadStatesCollector for the fragment and
 * runs it, which refreshes the view model.
 */
package app.contact.messagetab

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleRepeatCollector(
    private val owner: LifecycleOwner,
    private val fragment: MessageTabFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The block is cancelled when the owner drops below RESUMED and restarts on the next
        // resume.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment
                .run(::AdapterLoadStatesCollector)
                .let { collector -> collector.invoke(this) }
        }
    }
}

/*
 * Each time it is invoked, asks the view model returned by the fragment's getViewModel to refresh.
 */
package app.contact.messagetab

import kotlinx.coroutines.CoroutineScope

class AdapterLoadStatesCollector(private val fragment: MessageTabFragment) {

    private fun MessageTabFragment.tabViewModel() = getViewModel()

    suspend operator fun invoke(scope: CoroutineScope) = fragment.tabViewModel().refresh()
}

/*
 * Asks the view model to activate with the fragment's context, and lets exceptions reach the
 * caller.
 */
package com.dordenix.garvelor.ui.contact

internal class RequestContactsSuspendLambda(
    private val fragment: IMFragment,
) {
    suspend fun run() {
        val vm = fragment.getViewModelOf()
        vm.activate(fragment.requireContext())
    }
}

/*
 * Re-requests contacts from the view model, then refreshes the input bar, and reports any failure
 * to the shared error reporter.
 */
package com.dordenix.garvelor.ui.contact

import databinding.ImInputBinding
import app.error.ErrorReporter as ErrorHandler

internal class RefreshOnLoadSuspendLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
) {
    suspend fun run() {
        try {
            val vm = fragment.getViewModelOf()
            vm.requestContacts()
            // This is skipped when requestContacts throws, so the input bar is refreshed only
            // after a successful request.
            binding.inputBar.refresh()
        } catch (t: Exception) {
            ErrorHandler.handle(fragment.requireContext(), t)
        }
    }
}

/*
 * Turns each view-model UI state into a screen action. An error is reported and the screen is
 * left, data is bound to the content, and loading shows the loading state.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.navigation.fragment.findNavController
import databinding.FragmentSearchDemandResultV2Binding as RefreshListFragmentBinding
import app.error.ErrorReporter

internal data class UiEventHandler(
    private val fragment: SearchDemandResultV2Fragment,
    private val binding: RefreshListFragmentBinding
) {
    suspend fun handle(event: SearchDemandViewModel.UiState) {
        when (event) {
            is SearchDemandViewModel.UiState.Error -> {
                ErrorReporter.report(event.e)
                // Navigating up after reporting closes this screen, so no content or loading state
                // is shown for an error.
                fragment.findNavController().navigateUp()
            }
            is SearchDemandViewModel.UiState.Data -> fragment.bindContent(binding, event)
            // Loading is matched by equality, not by type, so it must stay a single object.
            SearchDemandViewModel.UiState.Loading -> fragment.showLoadingState(binding)
        }
    }
}

package com.dordenix.garvelor.ui.feed.search

import androidx.navigation.fragment.findNavController
import app.binding.RefreshListFragmentBinding
import app.error.ErrorReporter
internal data class UiEventHandler(
    private val fragment: SearchDemandResultV2Fragment,
    private val binding: RefreshListFragmentBinding
) {
    suspend fun handle(event: SearchDemandViewModel.UiEvent) {
        when (event) {
            is SearchDemandViewModel.UiEvent.NavigateBackEvent -> {
                // The error is reported before navigateUp, so it is still recorded when this
                // screen is left.
                ErrorReporter.report(event.error)
                fragment.findNavController().navigateUp()
            }
            is SearchDemandViewModel.UiEvent.ShowErrorEvent -> SearchDemandResultV2Fragment.bindContent(fragment, binding, event)
            // RefreshEvent is matched by equality, not by type, so it must stay a single object.
            SearchDemandViewModel.UiEvent.RefreshEvent -> SearchDemandResultV2Fragment.showLoadingState(fragment, binding)
        }
    }
}

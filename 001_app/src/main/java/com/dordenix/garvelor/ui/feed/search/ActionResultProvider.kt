/*
 * Runs the fragment's view-model search when invoked and returns its action result.
 */
package com.dordenix.garvelor.ui.feed.search

internal data class ActionResultProvider(
    private val fragment: SearchDemandResultV2Fragment
) {
    suspend operator fun invoke(): SearchDemandViewModel.ActionResult = fragment.viewModel.startSearch()
}

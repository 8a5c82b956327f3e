package com.dordenix.garvelor.ui.contact

import databinding.ImInputBinding
import kotlinx.coroutines.flow.first

internal class ScrollToLatestSuspendLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
    private val adapter: MessageAdapter,
) {
    /**
     * Reads the current UI state once via first(); later states never trigger this scroll.
     */
    suspend fun run() {
        val vm = fragment.getViewModelOf()
        (vm.uiState().first() as IMViewModel.UI.Data).let { ui ->
            if (ui.shouldScroll()) {
                binding.recycler.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }
}

/*
 * Collects the view model's UI state and renders each value through a new
 * ObserveUiStateSuspendLambda. collectLatest cancels any rendering still running when a newer
 * state arrives.
 */
package com.dordenix.garvelor.ui.contact

import com.bumptech.glide.l_2
import databinding.ImInputBinding
import kotlinx.coroutines.flow.collectLatest

internal class ObserveUiStateLauncherLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
    private val glide: l_2,
    private val adapter: MessageAdapter,
) {
    suspend fun run() {
        val vm = fragment.getViewModelOf()
        vm.uiState().collectLatest { ui ->
            ObserveUiStateSuspendLambda(fragment, binding, glide, adapter).run(ui)
        }
    }
}

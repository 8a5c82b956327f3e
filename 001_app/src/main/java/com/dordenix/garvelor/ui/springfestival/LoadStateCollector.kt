/*
 * Watches the adapter's load states for an error that follows loading; on one, it releases the
 * video player and shows b() of that error in a toast.
 */
package com.dordenix.garvelor.ui.springfestival

import ah.HomeListAdapter
import ak.*
import bg.HomeBinding
import jh.FlowBridge
import kh.Toaster
import r3.LoadState

internal class LoadStateCollector(
    private val adapter: HomeListAdapter,
    private val binding: HomeBinding,
    private val fragment: SpringFestivalHomeFragment
) {
    suspend fun collect() {
        FlowBridge.toFlow(adapter.loadStates())
            .distinctUntilChangedBy(StatusMapper)
            .dropWhile { it.g() !is LoadState.Loading }
            .filter { it.g() is LoadState.Error }
            .collectLatest {
                binding.videoPlayer.release()
                Toaster.show(fragment.requireContext(), (it.g() as LoadState.Error).b())
            }
    }
}

/*
 * Waits 300 milliseconds, suspending the caller, and then starts the refresh layout's automatic
 * refresh.
 */
package com.dordenix.garvelor.ui.contact

import app.binding.HomeFragmentBinding
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(private val binding: HomeFragmentBinding) {
    suspend operator fun invoke() {
        delay(300)
        binding.refreshLayout.autoRefresh()
    }
}

/*
 * Stops the refresh layout's refresh indicator on every call, ignoring the load states passed in.
 */
package com.dordenix.garvelor.ui.contact

import androidx.paging.LoadStates
import app.binding.HomeFragmentBinding

class RefreshCompletedCoroutine(private val binding: HomeFragmentBinding) {
    operator fun invoke(loadStates: LoadStates) {
        binding.refreshLayout.finishRefresh()
    }
}

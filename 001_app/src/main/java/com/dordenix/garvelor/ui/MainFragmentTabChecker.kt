/*
 * Asks the view model to refresh the message count unless the visible pager tab is the "message"
 * tab.
 */
package com.dordenix.garvelor.ui

import kotlinx.coroutines.CoroutineScope

class MainFragmentTabChecker(private val fragment: MainFragment) {
    suspend operator fun invoke(context: CoroutineScope) {
        try {
            val tabs = fragment.tabs
            val binding = fragment.binding
            // With no binding the position falls back to 0, and an out-of-range position gives a
            // null tab, which still triggers the refresh.
            val currentPosition = binding?.viewPager?.currentItem ?: 0
            val tabItem = tabs.getOrNull(currentPosition)
            if(tabItem?.tabType != "message") {
                fragment.viewModel.refreshMessageCount()
            }
        } catch (e: Exception) {
        }
    }
}

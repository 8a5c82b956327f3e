/*
 * Scrolls the search list to item 0, then asks its page helper to refresh.
 */
package com.dordenix.garvelor.ui.feed.list

import ye.SearchBinding

internal class ScrollToTopJob(
    private val binding: SearchBinding
) {
    suspend fun run(position: Int) {
        binding.recyclerView.scrollToPosition(0)
        binding.pageHelper.refresh()
    }
}

/*
 * Hands the view model a condition that holds once the list's last item is fully visible.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentAnimBinding

internal suspend fun scrollToEnd(
    fragment: IMFragment,
    binding: FragmentAnimBinding,
    adapter: ImAdapter
) {
    fragment.run {
        viewModelOf().waitUntil {
            val manager = binding.recyclerView.layoutManager as? LinearLayoutManager
            val lastCompleteItemPos = manager?.findLastCompletelyVisibleItemPosition()
            val lastIndex = adapter.itemCount - 1
            // With an empty list, lastIndex is -1, which equals NO_POSITION (-1), so this holds; a
            // non-linear layout manager gives false.
            lastCompleteItemPos != null && lastCompleteItemPos == lastIndex
        }
    }
}

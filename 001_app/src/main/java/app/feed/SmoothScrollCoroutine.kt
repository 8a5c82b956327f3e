/*
 * Scrolls the binding's recycler view to the given position with animation, inside a coroutine.
 */
package app.feed

import app.binding.HomeFragmentBinding2
import app.ui.ext.animateScrollToPosition

internal suspend fun HomeChildFragment.smoothScrollCoroutine(
    binding: HomeFragmentBinding2,
    position: Int
) {
    binding.recyclerView.animateScrollToPosition(position)
}

/*
 * Scrolls the message list to its last item when the current page state asks for scrolling to the
 * bottom.
 */
package com.dordenix.garvelor.ui.contact

import app.binding.FragmentAnimBinding as ImInputBinding
import com.dordenix.garvelor.ui.contact.im.IMFragment
import com.dordenix.garvelor.ui.contact.im.IMViewModel
import com.dordenix.garvelor.ui.contact.im.ImAdapter as MessageAdapter
import kotlinx.coroutines.flow.first

internal class ScrollToLatestSuspendLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
    private val adapter: MessageAdapter,
) {
    suspend fun run() {
        val vm = fragment.viewModelOf()
        (vm.getMessageFlow().first() as IMViewModel.IMUiState.IMPageData).let { ui ->
            if (ui.scrollBottom) {
                // The last index is itemCount minus one, so with 20 messages the list scrolls to
                // position 19.
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }
}

package com.dordenix.garvelor.ui.contact

import databinding.ImInputBinding

internal class CheckLastItemSuspendLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
    private val adapter: MessageAdapter,
) {
    suspend fun run() {
        val vm = fragment.getViewModelOf()
        // The check reads the live scroll position on every call, not a snapshot.
        vm.observeAtLastItem(IsAtLastItemCheck(binding, adapter))
    }
}

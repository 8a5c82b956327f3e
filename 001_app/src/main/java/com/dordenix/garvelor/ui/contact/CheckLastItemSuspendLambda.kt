/*
 * Suspends until the message list's last item is fully visible, by giving an IsAtLastItemCheck
 * over this binding and adapter to the view model's waitUntil.
 */
package com.dordenix.garvelor.ui.contact

import app.binding.FragmentAnimBinding as ImInputBinding
import com.dordenix.garvelor.ui.contact.im.IMFragment
import com.dordenix.garvelor.ui.contact.im.ImAdapter as MessageAdapter
import com.dordenix.garvelor.ui.contact.im.waitUntil

internal class CheckLastItemSuspendLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
    private val adapter: MessageAdapter,
) {
    suspend fun run() {
        val vm = fragment.viewModelOf()
        vm.waitUntil(IsAtLastItemCheck(binding, adapter))
    }
}

/*
 * Supplies the CreationExtras for creating a ViewModel, as a function object that callers invoke
 * only when the extras are needed.
 */
package com.dordenix.garvelor.ui.contact

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An explicit producer wins. Only when it is null is the lazy owner read, giving its
        // default extras if it has a default factory, or Empty otherwise.
        return extrasProducer?.invoke() ?:
        (ownerProducer.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

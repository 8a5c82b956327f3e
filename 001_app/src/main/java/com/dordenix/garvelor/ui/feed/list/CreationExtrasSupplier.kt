package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // Extras from the producer take priority; a null producer or null result falls through to
        // the owner's.
        producer?.invoke()?.let { return it }
        // Fall back to the owner's default extras, or empty ones if it has no default factory
        val defaultFactoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        return defaultFactoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

/*
 * Picks the CreationExtras for a ViewModel lookup: the given producer's result wins, then the
 * owner's default extras, and CreationExtras.Empty if neither gives any.
 */
package com.dordenix.garvelor.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras{
    /**
     * The producer is called on every invoke, but the owner Lazy is only resolved when the
     * producer is absent or returns null.
     */
    override fun invoke(): CreationExtras {
        val creationExtrasFromThis = extrasProducer?.invoke()
        return creationExtrasFromThis
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

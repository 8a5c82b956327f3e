/*
 * Resolves ViewModel creation extras in priority order: an explicit producer first, then the
 * owner's default extras when it has a default factory, and otherwise CreationExtras.Empty.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal fun interface CreationExtrasProvider : () -> CreationExtras {
    override fun invoke(): CreationExtras
}

internal fun CreationExtrasProvider(
    extrasProducer: (() -> CreationExtras)?,
    ownerProducer: Lazy<ViewModelStoreOwner>
): CreationExtrasProvider {
    return CreationExtrasProvider {
        // The owner Lazy is resolved only when no explicit producer is given.
        extrasProducer?.invoke()
            ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Order: explicit producer, then the owner's default extras, then CreationExtras.Empty. The result
 * is never null.
 */
fun creationExtrasProvider(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>,
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}

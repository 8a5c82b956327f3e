/*
 * Supplies ViewModel creation extras: the explicit producer's result first, else the lazily
 * resolved owner's default extras, else CreationExtras.Empty. Class and lambda forms compute the
 * same thing.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The owner is resolved only when the producer is absent or returns null; owners without
     * default extras fall through to Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}

/**
 * This lambda's producer is non-nullable in its return, unlike the class's.
 */
fun creationExtrasProvider(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>,
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}

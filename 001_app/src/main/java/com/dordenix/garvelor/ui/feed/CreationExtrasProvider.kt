/*
 * Produces CreationExtras for building a view model. It tries, in order: the explicit producer,
 * then the owner's default extras when the owner has a default factory, then CreationExtras.Empty.
 */
package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ): () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The producer's result is non-null, so the Lazy owner is read and initialized only
            // when extrasProducer is null.
            return extrasProducer?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

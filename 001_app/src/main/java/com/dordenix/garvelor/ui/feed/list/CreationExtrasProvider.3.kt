package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * Order is the explicit producer first, then the owner's default extras, then Empty when the
     * owner has no default factory.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: ((ownerLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
    }
}

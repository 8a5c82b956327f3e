/*
 * Supplies CreationExtras lazily for view model creation: a non-null result from the optional
 * producer takes priority, and otherwise the extras come from the owner.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras if present, else the owner's default extras.
private class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasFromProducer = extrasProducer?.invoke()
        if (extrasFromProducer != null) return extrasFromProducer

        // The lazy owner is read only when the producer gives nothing, and an owner without a
        // default factory yields CreationExtras.Empty.
        val factoryPromisingExtrasOwner = viewModelLazy.value
        return if (factoryPromisingExtrasOwner is HasDefaultViewModelProviderFactory) {
            factoryPromisingExtrasOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }

}

/*
 * Picks the ViewModel factory: the owner's default factory when the owner supplies one, otherwise
 * the fragment's own default factory.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal fun interface ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory
}

internal fun ViewModelFactoryProvider(
    fragment: Fragment,
    ownerProducer: Lazy<ViewModelStoreOwner>
): ViewModelFactoryProvider {
    // The owner Lazy is resolved at invoke time, so the owner must be available then, not when the
    // provider is built.
    return ViewModelFactoryProvider {
        (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

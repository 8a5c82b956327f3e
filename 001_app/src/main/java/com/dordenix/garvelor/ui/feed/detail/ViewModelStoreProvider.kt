/*
 * Returns the ViewModelStore of the lazily produced owner, and resolves the owner Lazy only when
 * the provider is invoked.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun interface ViewModelStoreProvider : () -> ViewModelStore {
    override fun invoke(): ViewModelStore
}

internal fun ViewModelStoreProvider(
    ownerProducer: Lazy<ViewModelStoreOwner>
): ViewModelStoreProvider {
    return ViewModelStoreProvider {
        ownerProducer.value.viewModelStore
    }
}

package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the lazy owner on first use and reuses it after.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer.value.viewModelStore
    }
}

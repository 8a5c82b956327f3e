package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads owner.value only when invoked, so the lazy owner is not resolved early.
 */
fun viewModelStoreProvider(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore = {
    owner.value.viewModelStore
}

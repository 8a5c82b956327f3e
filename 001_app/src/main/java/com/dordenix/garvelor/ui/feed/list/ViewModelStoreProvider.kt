/*
 * Returns a lazily resolved owner's ViewModelStore, reading lazy.value only on invoke so the owner
 * can exist later. Class and lambda forms match.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore =
        lazy.value.viewModelStore
}

fun viewModelStoreProvider(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore = {
    owner.value.viewModelStore
}

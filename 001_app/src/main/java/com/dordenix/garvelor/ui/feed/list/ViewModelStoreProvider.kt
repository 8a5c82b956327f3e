package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> androidx.lifecycle.ViewModelStore {
    /**
     * The lazy owner is resolved on first call, not at construction.
     */
    override fun invoke(): androidx.lifecycle.ViewModelStore =
        lazy.value.viewModelStore
}

/*
 * Reads the view model store from the lazily held owner, so the owner is only resolved on the
 * first call.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}

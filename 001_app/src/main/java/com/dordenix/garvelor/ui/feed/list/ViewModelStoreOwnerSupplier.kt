/*
 * Calls the wrapped producer again on every invoke and keeps none of its results.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}

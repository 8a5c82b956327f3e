/*
 * Casts the provider's result to ViewModelStoreOwner; any other value throws ClassCastException.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}

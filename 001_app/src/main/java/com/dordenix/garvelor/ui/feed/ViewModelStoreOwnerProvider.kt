/*
 * Wraps an owner-producing lambda and calls it again on every invoke, without caching the result.
 */
package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return provider.invoke()
        }
    }

/*
 * Adapts a plain lambda to the ViewModelStoreOwnerProvider interface and calls that lambda again
 * on every invocation.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.ViewModelStoreOwner

internal fun interface ViewModelStoreOwnerProvider : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner
}

internal fun ViewModelStoreOwnerProvider(
    provider: () -> ViewModelStoreOwner
): ViewModelStoreOwnerProvider {
    return ViewModelStoreOwnerProvider { provider() }
}

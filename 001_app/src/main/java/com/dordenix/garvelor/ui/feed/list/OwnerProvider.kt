/*
 * Wraps producer lambdas as ViewModelStoreOwner suppliers that call the producer again on each
 * invoke.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The cast runs at call time, so a non-owner value throws there.
 */
fun ownerProvider(provider: () -> Any): () -> ViewModelStoreOwner = {
    provider() as ViewModelStoreOwner
}

class OwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}

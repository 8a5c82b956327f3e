package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls producer every time, so nothing is cached at this level.
     */
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}

/*
 * Returns whatever ViewModelStoreOwner the wrapped function supplies, calling it again on every
 * invoke.
 */
package com.dordenix.garvelor.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner {
        return supplier()
    }
}

/*
 * Passes each call to the wrapped function and returns whatever owner that function gives at that
 * moment.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val owner: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner()
    }
}

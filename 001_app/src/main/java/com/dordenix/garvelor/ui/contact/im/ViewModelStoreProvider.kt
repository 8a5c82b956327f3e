/*
 * Returns the ViewModelStore of the lazily held owner; the first call resolves the owner, and
 * later calls reuse it.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}

/*
 * Returns the view model store of whatever the producer yields, which must be a
 * ViewModelStoreOwner or the cast throws.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}

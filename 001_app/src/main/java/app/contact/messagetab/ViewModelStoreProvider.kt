/*
 * Returns the view model store of the owner held in the lazy, which is created on the first invoke
 * and reused after that.
 */
package app.contact.messagetab

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}

/*
 * Zero-argument function that returns an owner's ViewModelStore. The owner comes from a Lazy, so
 * it is resolved on the first invoke rather than at construction.
 */
package app.childdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner by ownerLazy
        return owner.viewModelStore
    }
}

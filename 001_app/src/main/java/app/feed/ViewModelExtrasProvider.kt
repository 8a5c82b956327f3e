/*
 * Supplies CreationExtras for a lazily resolved ViewModel owner. An explicit producer wins first,
 * then the owner's default extras when it has a default factory, and otherwise
 * CreationExtras.Empty.
 */
package app.feed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading viewModelLazy.value here forces the owner at call time, not when this provider
        // is constructed.
        return extrasProducer?.invoke()
            ?: (viewModelLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

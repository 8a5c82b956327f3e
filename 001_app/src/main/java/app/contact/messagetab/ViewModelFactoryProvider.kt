/*
 * Builds the ViewModelProvider.Factory only when invoked and reads the owner through the shared
 * lazy, so the owner is created at first need and then reused.
 */
package app.contact.messagetab

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Prefers the owner's default factory and falls back to the fragment's.
class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory {
    // Invoking the lazy here may be the first time the owner is created.
    val owner: ViewModelStoreOwner = ownerLazy.value
    val factory = owner as? HasDefaultViewModelProviderFactory
    // An owner that is only a ViewModelStoreOwner, with no default-factory interface, gets the
    // fragment's factory instead.
    return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}

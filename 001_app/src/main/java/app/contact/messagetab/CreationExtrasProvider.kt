/*
 * Builds the CreationExtras for a view model when invoked, so nothing is resolved until a view
 * model is first requested.
 */
package app.contact.messagetab

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Uses the given extras if any, else the owner's default extras, else empty extras.
class CreationExtrasProvider(private val producer: Function0<CreationExtras>?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  /**
   * Since the producer's return type is non-null, the fallback runs only when no producer was
   * passed in.
   */
  public override operator fun invoke(): CreationExtras = producer
     ?.invoke()
     ?: run {
       // Reading the lazy here creates the owner only on this path; later reads reuse the same
       // owner.
       val owner: ViewModelStoreOwner = ownerLazy.value
       // An owner without the default-factory interface ends in CreationExtras.Empty.
       val factory = owner as? HasDefaultViewModelProviderFactory
       factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
     }
}

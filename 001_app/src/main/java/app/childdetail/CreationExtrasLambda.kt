/*
 * Resolves the CreationExtras used when a ViewModel is created, trying three sources in turn: the
 * optional producer, then the owner's default extras, then CreationExtras.Empty. As a Function0 it
 * can be passed wherever a no-argument extras producer is expected.
 */
package app.childdetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras: CreationExtras? = extrasProducer.invoke()
            if (extras != null) return extras
        }
        // The owner is read through the Lazy only here, so it is not resolved at all when the
        // producer has already returned extras.
        val owner: ViewModelStoreOwner by ownerLazy
        return if (owner is HasDefaultViewModelProviderFactory)
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}

/*
 * Turns an untyped producer into a supplier of ViewModelStoreOwner.
 */
package app.contact.messagetab

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(private val producer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  public override operator fun invoke(): ViewModelStoreOwner {
    // The cast is unchecked, so a producer result that is not a ViewModelStoreOwner throws
    // ClassCastException on invoke.
    return producer.invoke() as ViewModelStoreOwner
  }
}

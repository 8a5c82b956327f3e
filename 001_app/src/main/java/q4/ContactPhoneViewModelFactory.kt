/*
 * Creates ContactPhoneViewModel with runtime userId and skuId; Dagger supplies its other
 * dependencies.
 */
package q4

import com.dordenix.garvelor.ui.dialog.ContactPhoneViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ContactPhoneViewModelFactory {
    fun create(@Assisted("userId") userId: Long, @Assisted("skuId") skuId: String): ContactPhoneViewModel
}

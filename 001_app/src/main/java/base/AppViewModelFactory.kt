package base

import com.dordenix.garvelor.ui.dialog.ContactSayHelloViewModel
import dagger.assisted.AssistedFactory

/** Builds the say-hello contact dialogs' view model for one child. */
@AssistedFactory
interface AppViewModelFactory {
    fun create(childId: Long): ContactSayHelloViewModel
}

/*
 * Assigns the given DialogComponentFactory, whose createComponent returns
 * ContactPhoneStyle4ViewModel, to the fragment's viewModelFactory field.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4DialogFragment;

public final class ContactPhoneStyle4Binder {

    public static void bindFactory(ContactPhoneStyle4DialogFragment fragment, DialogComponentFactory childProviderFactory) {
        fragment.viewModelFactory = childProviderFactory;
    }
}

/*
 * Single inject method; ContactPhoneStyle4HiltDialog casts its component to this type and calls
 * it.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4DialogFragment;

public interface ContactPhoneStyle4Injector {

    void inject(ContactPhoneStyle4DialogFragment fragment);
}

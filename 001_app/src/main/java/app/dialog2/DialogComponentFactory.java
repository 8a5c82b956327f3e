/*
 * Creates a ContactPhoneStyle4ViewModel from a long id; ContactPhoneStyle4Binder stores one on the
 * fragment.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel;

public interface DialogComponentFactory {

    ContactPhoneStyle4ViewModel createComponent(long childId);
}

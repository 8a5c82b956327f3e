/*
 * Declares one injection method per contact dialog class. ContactHiltDialog.inject() casts the
 * generated fragment component to this interface and calls the method that matches the dialog's
 * runtime class, so each dialog class that the base handles needs its own method here.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle3DialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle4DialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle2DialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle2MonthCardDialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4GuideDialogFragment;

/**
 * ContactHiltDialog casts its component to this, so the fragment component must implement it.
 */
public interface ContactDialogInjector {
    void injectContactSayHelloStyle3DialogFragment(ContactSayHelloStyle3DialogFragment fragment);

    void injectContactSayHelloStyle4DialogFragment(ContactSayHelloStyle4DialogFragment fragment);

    void injectContactPhoneStyle2DialogFragment(ContactPhoneStyle2DialogFragment fragment);

    void injectContactPhoneStyle2MonthCardDialogFragment(ContactPhoneStyle2MonthCardDialogFragment fragment);

    void injectContactPhoneStyle4GuideDialogFragment(ContactPhoneStyle4GuideDialogFragment fragment);
}

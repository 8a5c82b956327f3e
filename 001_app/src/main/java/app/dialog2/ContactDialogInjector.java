package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle3DialogFragment;

/**
 * ContactHiltDialog casts its component to this, so the fragment component must implement it.
 */
public interface ContactDialogInjector {
    void injectContactSayHelloStyle3DialogFragment(ContactSayHelloStyle3DialogFragment fragment);
}

/*
 * Declares the single call that injects a ContactedChildFragment, which HiltContactedChildFragment
 * makes on its component.
 */
package app.contact.messagetab;

import com.dordenix.garvelor.ui.contact.ContactedChildFragment;

public interface ContactedChildInjector {
    void injectContactedChild(ContactedChildFragment contactedChildFragment);
}

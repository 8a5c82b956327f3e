/*
 * Declares the single call that injects a VisitFragment, which HiltVisitFragment makes on its
 * component.
 */
package app.contact.messagetab;

import com.dordenix.garvelor.ui.contact.VisitFragment;

public interface VisitInjector {
    void injectVisit(VisitFragment visitFragment);
}

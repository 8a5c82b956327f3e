/*
 * Declares the single call that injects a BeFavoriteChildFragment, which
 * HiltBeFavoriteChildFragment makes on its component.
 */
package app.contact.messagetab;

import com.dordenix.garvelor.ui.contact.BeFavoriteChildFragment;

public interface BeFavoriteChildInjector {
    void injectBeFavoriteChild(BeFavoriteChildFragment beFavoriteChildFragment);
}

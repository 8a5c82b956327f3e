/*
 * Declares one method that takes a card-more-action dialog fragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment;

public interface CardMoreActionInjector {
   void injectCardMoreAction(CardMoreActionDialogFragment fragment);
}

/*
 * Declares one method that takes a pay-error dialog fragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment;

public interface PayErrorInjector {
   void injectPayError(PayErrorDialogFragment fragment);
}

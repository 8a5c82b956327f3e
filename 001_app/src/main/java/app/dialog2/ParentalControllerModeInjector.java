/*
 * Declares one method that takes a parental-controller-mode dialog fragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ParentalControllerModeDialogFragment;

public interface ParentalControllerModeInjector {
   void injectParentalControllerMode(ParentalControllerModeDialogFragment fragment);
}

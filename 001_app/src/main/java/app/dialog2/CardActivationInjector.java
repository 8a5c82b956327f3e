/*
 * Single-method contract for handing a CardActivationDialogFragment to a component for injection.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CardActivationDialogFragment;

public interface CardActivationInjector {

    void inject(CardActivationDialogFragment fragment);
}

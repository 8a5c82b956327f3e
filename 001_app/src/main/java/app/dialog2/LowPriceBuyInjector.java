/*
 * Single inject method taking a LowPriceBuyDialogFragment, for a component to fill its
 * dependencies.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogFragment;

public interface LowPriceBuyInjector {

    void inject(LowPriceBuyDialogFragment fragment);
}

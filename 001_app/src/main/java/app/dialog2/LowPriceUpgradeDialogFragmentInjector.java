/*
 * Declares one method accepting a LowPriceUpgradeDialogFragment; each implementor decides what it
 * does with it.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogFragment;

public interface LowPriceUpgradeDialogFragmentInjector {
    void injectLowPriceUpgradeDialog(LowPriceUpgradeDialogFragment lowPriceUpgradeDialogFragment);
}

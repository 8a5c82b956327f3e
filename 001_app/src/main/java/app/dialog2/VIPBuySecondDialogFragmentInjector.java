/*
 * Declares one method accepting a VIPBuySecondDialogFragment; each implementor decides what it
 * does with it.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.VIPBuySecondDialogFragment;

public interface VIPBuySecondDialogFragmentInjector {
    void injectVIPBuySecondDialog(VIPBuySecondDialogFragment vIPBuySecondDialogFragment);
}

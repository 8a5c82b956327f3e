/*
 * Declares one method that takes a VIP-buy-expired-second dialog fragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondDialogFragment;

public interface VIPBuyExpiredSecondInjector {
   void injectVIPBuyExpiredSecond(VIPBuyExpiredSecondDialogFragment fragment);
}

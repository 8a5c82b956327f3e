package app.dialog2;

import com.dordenix.garvelor.ui.dialog.RenewalUpgradeVipDialogFragment;

public interface RenewalUpgradeVipListener {
    /**
     * Receives a RenewalUpgradeVipDialogFragment for injection; no caller appears here.
     */
    void injectUpgradeVip(RenewalUpgradeVipDialogFragment upgradeVipDialogFragment);
}

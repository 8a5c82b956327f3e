package app.dialog2;

import com.dordenix.garvelor.ui.dialog.VIPTrialEndDialogFragment;

public interface VipTrialEndListener {
    /**
     * Receives a VIPTrialEndDialogFragment for injection; no caller appears here.
     */
    void injectVipTrialEnd(VIPTrialEndDialogFragment trialEndDialogFragment);
}

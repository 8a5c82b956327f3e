package app.dialog2;

import com.dordenix.garvelor.ui.dialog.FreeContactTipDialogFragment;

public interface FreeContactTipListener {
    /**
     * Receives a FreeContactTipDialogFragment for injection; no caller appears here.
     */
    void injectFreeContactTip(FreeContactTipDialogFragment contactTipDialogFragment);
}

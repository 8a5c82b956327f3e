package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ThreeMoreFunctionChangeDialogFragment;

public interface ThreeMoreFunctionChangeListener {
    /**
     * Receives a ThreeMoreFunctionChangeDialogFragment for injection; no caller appears here.
     */
    void injectThreeMoreFunction(ThreeMoreFunctionChangeDialogFragment functionChangeDialogFragment);
}

package app.dialog2;

import com.dordenix.garvelor.ui.dialog.FeedBackChildDialogFragment;

public interface FeedBackChildListener {
    /**
     * Receives a FeedBackChildDialogFragment for injection; no caller appears here.
     */
    void injectFeedBackChild(FeedBackChildDialogFragment feedBackChildDialogFragment);
}

package app.dialog2;

import com.dordenix.garvelor.ui.dialog.SecondCollectGuideFragment;

public interface SecondCollectGuideListener {
    /**
     * SecondCollectGuideDialogBase casts the object returned by f() to this type before injecting.
     */
    void injectSecondCollectGuide(SecondCollectGuideFragment collectGuideFragment);
}

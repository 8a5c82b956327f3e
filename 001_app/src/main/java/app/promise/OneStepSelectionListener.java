package app.promise;

import com.dordenix.garvelor.ui.profile.promise.RealNameAuthFragment;

/**
 * The generated component is cast to this, and the fragment's Hilt base calls inject once.
 */
public interface OneStepSelectionListener {
    void inject(RealNameAuthFragment realNameAuthFragment);
}

package app.promise;

import com.dordenix.garvelor.ui.profile.promise.RealNameEditFragment;

/**
 * The generated component is cast to this, and the fragment's Hilt base calls inject once.
 */
public interface AnalyticsTracker {
    void inject(RealNameEditFragment realNameEditFragment);
}

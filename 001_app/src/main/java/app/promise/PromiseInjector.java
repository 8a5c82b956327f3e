package app.promise;

import com.dordenix.garvelor.ui.profile.promise.PromiseFragment;

/**
 * The generated component is cast to this, and the fragment's Hilt base calls inject once.
 */
public interface PromiseInjector {
    void inject(PromiseFragment promiseFragment);
}

/*
 * Declares one inject method taking a RealNamePromiseIntroduceDialogFragment, for members
 * injection.
 */
package app.promise;

import com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceDialogFragment;

public interface RealNamePromiseIntroduceInjector {
    void inject(RealNamePromiseIntroduceDialogFragment realNamePromiseIntroduceDialogFragment);
}

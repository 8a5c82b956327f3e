/*
 * RealNameGuideDialogFragmentBase casts its component to this type to inject the dialog.
 */
package app.promise;

import com.dordenix.garvelor.ui.profile.promise.RealNameGuideDialogFragment;

public interface RealNameGuideInjector {
    void inject(RealNameGuideDialogFragment realNameGuideDialogFragment);
}

/*
 * Declares the one injection method for a FaceAuthStartFragment instance.
 */
package app.appeal;

import com.dordenix.garvelor.ui.profile.auth.FaceAuthStartFragment;

// Injector for FaceAuthStartFragment
public interface FaceAuthStartFragmentInjector {
  void injectFaceAuthStartFragment(FaceAuthStartFragment faceAuthStartFragment);
}

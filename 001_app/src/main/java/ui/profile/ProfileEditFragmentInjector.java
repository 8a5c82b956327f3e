/*
 * Declares the single method the generated component uses to inject a ProfileEditFragment.
 */
package ui.profile;

import com.dordenix.garvelor.ui.profile.ProfileEditFragment;

public interface ProfileEditFragmentInjector {
  void injectProfileEdit(ProfileEditFragment fragment);
}

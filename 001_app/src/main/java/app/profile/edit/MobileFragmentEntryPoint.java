/*
 * Declares one method through which a component injects a ProfileEditMobileFragment instance.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileFragment;

public interface MobileFragmentEntryPoint {
  void injectMobileFragment(ProfileEditMobileFragment mobileFragment);
}

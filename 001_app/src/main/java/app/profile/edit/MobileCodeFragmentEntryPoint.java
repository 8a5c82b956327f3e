/*
 * Declares one method through which a component injects a ProfileEditMobileCodeFragment instance.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeFragment;

public interface MobileCodeFragmentEntryPoint {
  void injectMobileCodeFragment(ProfileEditMobileCodeFragment mobileCodeFragment);
}

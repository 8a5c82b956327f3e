/*
 * Declares one method through which a component injects a ProfileEditSchoolFragment instance.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolFragment;

public interface SchoolFragmentEntryPoint {
  void injectSchoolFragment(ProfileEditSchoolFragment schoolFragment);
}

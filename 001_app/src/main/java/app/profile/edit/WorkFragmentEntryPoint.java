/*
 * Declares the injection method HiltWorkFragment calls on its component with itself.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkFragment;

public interface WorkFragmentEntryPoint {
  void injectWorkFragment(ProfileEditWorkFragment workFragment);
}

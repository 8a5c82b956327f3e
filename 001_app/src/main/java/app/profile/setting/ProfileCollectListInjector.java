/*
 * Declares one method that takes a ProfileCollectListFragment to inject into.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.ProfileCollectListFragment;

public interface ProfileCollectListInjector {
  void injectProfileCollectListFragment(ProfileCollectListFragment profileCollectListFragment);
}

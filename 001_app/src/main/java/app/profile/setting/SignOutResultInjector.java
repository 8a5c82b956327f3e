/*
 * Declares one method that takes a SignOutResultFragment to inject into.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutResultFragment;

public interface SignOutResultInjector {
  void injectSignOutResultFragment(SignOutResultFragment signOutResultFragment);
}

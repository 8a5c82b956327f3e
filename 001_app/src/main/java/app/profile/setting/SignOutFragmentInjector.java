/*
 * Declares one method that takes a SignOutFragment to inject into.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutFragment;

public interface SignOutFragmentInjector {
  void injectSignOutFragment(SignOutFragment signOutFragment);
}

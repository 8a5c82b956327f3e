/*
 * Declares one method that takes a SignOutRelieveDialogFragment to inject into it.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutRelieveDialogFragment;

public interface SignOutRelieveDialogInjector {
  void injectSignOutRelieveDialogFragment(
      SignOutRelieveDialogFragment signOutRelieveDialogFragment);
}

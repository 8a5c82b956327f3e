/*
 * Declares one method that takes a SignOutMemberDialogFragment to inject into it.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutMemberDialogFragment;

public interface SignOutMemberDialogInjector {
  void injectSignOutMemberDialogFragment(SignOutMemberDialogFragment signOutMemberDialogFragment);
}

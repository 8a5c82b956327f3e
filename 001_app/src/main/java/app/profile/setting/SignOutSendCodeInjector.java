/*
 * Declares one injection entry point for a SignOutSendCodeFragment instance.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeFragment;

public interface SignOutSendCodeInjector {
  void injectSignOutSendCodeFragment(SignOutSendCodeFragment fragment);

}

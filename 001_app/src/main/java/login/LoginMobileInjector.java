/*
 * LoginMobileFragmentBase casts its generated component to this type and calls it once per
 * instance.
 */
package login;

import com.dordenix.garvelor.ui.login.LoginMobileFragment;

public interface LoginMobileInjector {
  void injectLoginMobileFragment(LoginMobileFragment loginMobileFragment);
}

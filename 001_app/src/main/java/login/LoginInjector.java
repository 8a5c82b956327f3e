/*
 * LoginFragmentBase casts its generated component to this type and calls it once per instance.
 */
package login;

import com.dordenix.garvelor.ui.login.LoginFragment;

public interface LoginInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}

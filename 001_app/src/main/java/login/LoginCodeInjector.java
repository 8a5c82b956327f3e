/*
 * LoginCodeFragmentBase casts its generated component to this type and calls it once per instance.
 */
package login;

import com.dordenix.garvelor.ui.login.LoginCodeFragment;

public interface LoginCodeInjector {
  void injectLoginCodeFragment(LoginCodeFragment loginCodeFragment);
}

/*
 * LoginStartFragmentBase casts its generated component to this type and calls it once per
 * instance.
 */
package login;

import com.dordenix.garvelor.ui.login.LoginStartFragment;

public interface LoginStartInjector {
  void injectLoginStartFragment(LoginStartFragment loginStartFragment);
}

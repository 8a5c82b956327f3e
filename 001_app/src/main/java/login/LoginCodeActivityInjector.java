/*
 * Declares one method that takes a LoginCodeActivity instance for injection.
 */
package login;

import com.dordenix.garvelor.ui.login.LoginCodeActivity;

public interface LoginCodeActivityInjector {
  void injectLoginCodeActivity(LoginCodeActivity loginCodeActivity);
}

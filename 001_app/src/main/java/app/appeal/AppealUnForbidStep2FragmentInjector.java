/*
 * Declares the one method a generated component implements to inject an
 * AppealUnForbidStep2Fragment.
 */
package app.appeal;

import com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2Fragment;

// Injector for AppealUnForbidStep2Fragment
public interface AppealUnForbidStep2FragmentInjector {
  void injectAppealUnForbidStep2Fragment(AppealUnForbidStep2Fragment appealUnForbidStep2Fragment);
}

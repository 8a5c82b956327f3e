/*
 * Declares the one method a generated component implements to inject an
 * AppealUnForbidStep3Fragment.
 */
package app.appeal;

import com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3Fragment;

// Injector for AppealUnForbidStep3Fragment
public interface AppealUnForbidStep3FragmentInjector {
  void injectAppealUnForbidStep3Fragment(AppealUnForbidStep3Fragment appealUnForbidStep3Fragment);
}

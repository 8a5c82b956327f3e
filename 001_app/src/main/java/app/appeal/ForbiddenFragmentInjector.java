/*
 * Declares the one injection method for a ForbiddenFragment.
 */
package app.appeal;

import com.dordenix.garvelor.ui.profile.auth.ForbiddenFragment;

// Injector for ForbiddenFragment
public interface ForbiddenFragmentInjector {
  void injectForbiddenFragment(ForbiddenFragment forbiddenFragment);
}

/*
 * Declares one method that takes a SafeCenterFragment to inject into.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SafeCenterFragment;

public interface SafeCenterInjector {
  void injectSafeCenterFragment(SafeCenterFragment safeCenterFragment);
}

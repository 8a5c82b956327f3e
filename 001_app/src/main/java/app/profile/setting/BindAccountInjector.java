/*
 * Declares one injection entry point that fills a given BindAccountFragment's dependencies.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.BindAccountFragment;

public interface BindAccountInjector {
  void injectBindAccountFragment(BindAccountFragment fragment);

}

/*
 * The fragment's component is cast to this type to inject a GenderRegisterFragment.
 */
package app.ui.register;

import com.dordenix.garvelor.ui.register.GenderRegisterFragment;

public interface GenderRegisterFragmentInjector {
  void inject(GenderRegisterFragment uiFragment);
}

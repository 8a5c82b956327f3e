/*
 * The fragment's component is cast to this type to inject a RegisterStepControllerFragment.
 */
package app.ui.register;

import com.dordenix.garvelor.ui.register.RegisterStepControllerFragment;

public interface RegisterStepControllerInjector {
  void inject(RegisterStepControllerFragment uiFragment);
}

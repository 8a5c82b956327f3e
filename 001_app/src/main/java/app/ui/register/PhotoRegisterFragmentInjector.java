/*
 * The fragment's component is cast to this type to inject a PhotoRegisterFragment.
 */
package app.ui.register;

import com.dordenix.garvelor.ui.register.PhotoRegisterFragment;

public interface PhotoRegisterFragmentInjector {
  void inject(PhotoRegisterFragment uiFragment);
}

package select;

import com.dordenix.garvelor.ui.register.age.AgeRegisterFragment;

/**
 * AgeRegisterFragment's injector: OneStepSelectionListenerFragment casts its component to this type.
 */
public interface AgeRegisterFragmentInjector {
  void inject(AgeRegisterFragment fragment);
}

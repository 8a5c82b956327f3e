/*
 * Assigns the assisted ViewModel factory to the dialog fragment's viewModelFactory field.
 */
package com.dordenix.garvelor.ui.profile.promise;

public final class RealNamePromiseIntroduceDialogFragmentInjector {
  public static void injectFragment(RealNamePromiseIntroduceDialogFragment fragment,
      RealNamePromiseIntroduceViewModel.AssistedFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}

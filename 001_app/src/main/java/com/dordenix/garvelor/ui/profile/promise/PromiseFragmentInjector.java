/*
 * Sets the assisted ViewModel factory on a PromiseFragment by direct field assignment.
 */
package com.dordenix.garvelor.ui.profile.promise;

public final class PromiseFragmentInjector {
  public static void injectFragment(PromiseFragment fragment,
      PromiseViewModel.AssistedFactory promiseFragmentViewModelFactory) {
    fragment.promiseFragmentViewModelFactory = promiseFragmentViewModelFactory;
  }
}

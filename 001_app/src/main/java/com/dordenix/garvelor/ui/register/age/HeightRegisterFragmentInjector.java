package com.dordenix.garvelor.ui.register.age;

/**
 * HeightRegisterFragment's injector: HiltHeightRegisterFragment casts its component to this type.
 */
public interface HeightRegisterFragmentInjector {
  void inject(HeightRegisterFragment fragment);
}

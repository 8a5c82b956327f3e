/*
 * Declares the injection entry point for CityNewRegisterFragment.
 */
package app.hilt.fragment;

import com.dordenix.garvelor.ui.register.city.CityNewRegisterFragment;

public interface CityRegisterInjector {
  void injectCityNewRegisterFragment(CityNewRegisterFragment fragment);
}

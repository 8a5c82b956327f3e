/*
 * Declares the injection entry point for CityNewRegister2Fragment.
 */
package app.hilt.fragment;

import com.dordenix.garvelor.ui.register.city.CityNewRegister2Fragment;

public interface CityRegister2Injector {
  void injectCityNewRegister2Fragment(CityNewRegister2Fragment fragment);
}

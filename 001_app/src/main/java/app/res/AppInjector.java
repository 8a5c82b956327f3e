/*
 * Lets BaseApplication inject its GarveLorApp instance through the generated component.
 */
package app.res;

import com.dordenix.garvelor.GarveLorApp;

public interface AppInjector {
  void inject(GarveLorApp initiatorApp);
}

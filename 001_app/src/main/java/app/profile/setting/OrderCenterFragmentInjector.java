/*
 * Declares the injection call OrderCenterHiltFragment makes on its component.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.OrderCenterFragment;

public interface OrderCenterFragmentInjector {
  void injectOrderCenterFragment(OrderCenterFragment orderCenterFragment);
}

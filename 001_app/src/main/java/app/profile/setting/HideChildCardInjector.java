/*
 * Declares the one injection call that HideChildCardHiltDialogFragment makes on its component.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.HideChildCardFragment;

public interface HideChildCardInjector {
  void injectHideChildCardFragment(HideChildCardFragment hideChildCardFragment);
}

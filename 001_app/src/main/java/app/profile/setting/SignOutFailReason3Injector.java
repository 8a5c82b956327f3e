/*
 * Declares the component call that fills a SignOutFailReason3DialogFragment's dependencies;
 * HiltSignOutFailReason3Dialog casts its component to this type.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutFailReason3DialogFragment;

public interface SignOutFailReason3Injector {
  void injectSignOutFailReason3DialogFragment(SignOutFailReason3DialogFragment fragment);

}

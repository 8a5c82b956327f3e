/*
 * Declares the component call that fills a SignOutFailReason1DialogFragment's dependencies;
 * HiltSignOutFailReason1Dialog casts its component to this type.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SignOutFailReason1DialogFragment;

public interface SignOutFailReason1Injector {
  void injectSignOutFailReason1DialogFragment(SignOutFailReason1DialogFragment fragment);

}

/*
 * Declares the one method a generated component implements to inject a
 * PermissionRequestDialogFragment.
 */
package app.appeal;

import com.dordenix.garvelor.ui.profile.auth.PermissionRequestDialogFragment;

// Injector for PermissionRequestDialogFragment
public interface PermissionRequestDialogFragmentInjector {
  void injectPermissionRequestDialogFragment(PermissionRequestDialogFragment permissionRequestDialogFragment);
}

/*
 * Declares the injection method HiltUpdateMobileDialogFragment calls on its component with itself.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileUpdateMobileDialogFragment;

public interface UpdateMobileDialogEntryPoint {
  void injectUpdateMobileDialog(ProfileUpdateMobileDialogFragment alertDialogFragment);
}

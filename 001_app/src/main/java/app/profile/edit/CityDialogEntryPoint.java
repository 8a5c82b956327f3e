/*
 * Declares one method through which a component injects a ProfileEditCityDialog instance.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditCityDialog;

public interface CityDialogEntryPoint {
  void injectCityDialog(ProfileEditCityDialog cityDialog);
}
